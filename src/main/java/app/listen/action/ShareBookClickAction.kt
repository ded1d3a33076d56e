/*
 * Shares a book from the history list's bottom-sheet menu through the system share chooser. The
 * work runs in a main-thread coroutine tied to the fragment's view lifecycle. It proceeds only
 * when the TouristUser request returns true. The menu dialog is dismissed immediately after the
 * coroutine is launched.
 */
package app.listen.action

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog
import app.download.ui.CollectionItemDelegate
import app.util.AppResources
import fm.kaka.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import login.TouristUser

internal class ShareBookClickAction(
    private val fragment: HistoryCollectionFragment,
    private val dialog: BottomDialog,
    private val bookItem: CollectionItemDelegate.CollectionItemModel
) : () -> Unit {
    override fun invoke() {
        // Tied to the view lifecycle, so the share is dropped if the view is destroyed before the
        // coroutine runs.
        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            if (TouristUser(fragment.requireContext()).request(false)) {
                val context = fragment.requireContext()
                // Null or blank shareContent falls back to the default share string resource.
                val shareText = if (!bookItem.chapter.shareContent.isNullOrBlank()) {
                    bookItem.chapter.shareContent
                } else {
                    AppResources.getString(R.string.default_share_book_content)
                }
                // No chooser opens when the resolved text is empty.
                if (!TextUtils.isEmpty(shareText)) {
                    val share = Intent(Intent.ACTION_SEND)
                    share.putExtra(Intent.EXTRA_TEXT, shareText)
                    share.type = "text/plain"
                    val shareIntent =
                        Intent.createChooser(share, context.resources.getString(R.string.share_to))
                    shareIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(shareIntent)
                }
            }
        }
        // Closes the sheet without waiting for the tourist check or the chooser.
        dialog.dismiss()
    }
}
