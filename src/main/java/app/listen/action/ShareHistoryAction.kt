/*
 * Shares the text of a history chapter's collection through the system share sheet after a
 * TouristUser check, falling back to a default string, and closes the dialog.
 */
package app.listen.action

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.download.ui.ChapterHistoryDelegate.ChapterHistoryModel
import app.util.AppResources
import com.afollestad.materialdialogs.MaterialDialog
import com.norronex.listen.ui.HistoryActivity
import fm.kaka.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import login.TouristUser

class ShareHistoryAction(
    private val activity: HistoryActivity,
    private val dialog: MaterialDialog,
    private val model: ChapterHistoryModel,
) : () -> Unit {

    override fun invoke() {
        // This is tied to the activity's lifecycle scope, so it is cancelled if the activity is
        // destroyed. The dismiss at the end of invoke does not wait for it.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            if (TouristUser(activity).request(false)) {
                val collection = model.chapter.collection
                // A chapter with no collection and a collection with blank share text both end up
                // with the default string.
                var shareContent = collection?.shareContent
                if (shareContent.isNullOrBlank()) {
                    shareContent = AppResources.getString(R.string.default_share_book_content)
                }
                // Nothing is shared if the default string is also empty.
                if (!TextUtils.isEmpty(shareContent)) {
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        putExtra(Intent.EXTRA_TEXT, shareContent)
                        setType("text/plain")
                    }
                    val shareIntentChooser = Intent.createChooser(
                        shareIntent,
                        activity.resources.getString(R.string.share_to)
                    )
                    shareIntentChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(shareIntentChooser)
                }
            }
        }
        dialog.dismiss()
    }
}
