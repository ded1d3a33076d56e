/*
 * Shares a liked chapter's collection text from a bottom-sheet menu through the system share
 * chooser. The invoke method launches a main-thread coroutine that first asks TouristUser for
 * permission and only shares when that request returns true. The dialog is dismissed as soon as
 * the coroutine is launched, without waiting for the check or the chooser.
 */
package app.listen.action

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog
import app.download.ui.LikeItemDelegate
import app.util.AppResources
import com.norronex.listen.ui.LikeActivity
import fm.kaka.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import login.TouristUser

internal class LikeShareClickAction(
    private val activity: LikeActivity,
    private val dialog: BottomDialog,
    private val item: LikeItemDelegate.LikeItemModel
) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            if (TouristUser(activity).request(false)) {
                // Null anywhere in chapter, collection or shareContent, or blank text, falls back
                // to the default share string resource.
                val shareText = item.chapter?.collection?.shareContent.orEmpty().ifBlank {
                    AppResources.getString(R.string.default_share_book_content)
                }
                // Nothing is started when even the fallback text is empty.
                if (!TextUtils.isEmpty(shareText)) {
                    val share = Intent(Intent.ACTION_SEND)
                    share.putExtra(Intent.EXTRA_TEXT, shareText)
                    share.type = "text/plain"
                    val shareIntent =
                        Intent.createChooser(share, activity.resources.getString(R.string.share_to))
                    shareIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(shareIntent)
                }
            }
        }
        // Runs right after launch returns, so the sheet closes before the coroutine body runs.
        dialog.dismiss()
    }
}
