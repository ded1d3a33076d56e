/*
 * When the tourist-user request succeeds, opens a share chooser on the main thread in the
 * activity's lifecycle scope. The chooser carries the collection's share text, or a default string
 * resource when that text is null or blank.
 */
package app.fm.callbacks

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.util.AppResources
import com.afollestad.materialdialogs.MaterialDialog
import com.norronex.fm.FmPlayerActivity
import fm.kaka.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import login.TouristUser

class ShareAndDismissAction(private val activity: FmPlayerActivity) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            if (TouristUser(activity).request(false)) {
                var content: String? = activity.collection?.shareContent
                if (content == null || content.isBlank()) {
                    content = AppResources.getString(R.string.default_share_book_content)
                }
                // Skips sharing when even the default resource is empty.
                if (!TextUtils.isEmpty(content)) {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.putExtra(Intent.EXTRA_TEXT, content)
                    intent.setType("text/plain")

                    val intent2: Intent = Intent.createChooser(intent, activity.resources.getString(R.string.share_to))
                    // Intent.FLAG_ACTIVITY_NEW_TASK
                    intent2.addFlags(268435456)

                    activity.startActivity(intent2)
                }
            }
        }
        // Runs right after launch returns, so the more-options dialog closes without waiting for
        // the request or the chooser.
        val bottomDialog: MaterialDialog? = activity.moreDialog
        if (bottomDialog != null) {
            bottomDialog.dismiss()
        }
    }

}
