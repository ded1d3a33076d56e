/*
 * Shares a collection's text through the system share sheet after a TouristUser check and closes
 * the options dialog. A default string is used when the collection has no share text.
 */
package app.listen.action

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.download.ui.CollectionAdapter.CollectionModel
import app.util.AppResources
import com.afollestad.materialdialogs.MaterialDialog
import fm.kaka.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import login.TouristUser

class ShareBookAction(
    private val fragment: ListenFragment,
    private val dialog: MaterialDialog,
    private val model: CollectionModel,
) : () -> Unit {

    override fun invoke() {
        // This runs in the fragment view's lifecycle scope, so it is cancelled if the view is
        // destroyed before the check finishes. The dialog is dismissed at the end of invoke
        // without waiting for this block.
        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            if (TouristUser(fragment.requireContext()).request(false)) {
                val context = fragment.requireContext()
                var shareContent = model.collection.shareContent
                if (shareContent.isNullOrBlank()) {
                    shareContent = AppResources.getString(R.string.default_share_book_content)
                }
                // This is empty only when the default string resource is empty, and then nothing
                // is shared.
                if (!TextUtils.isEmpty(shareContent)) {
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        putExtra(Intent.EXTRA_TEXT, shareContent)
                        setType("text/plain")
                    }
                    val shareIntentChooser =
                        Intent.createChooser(shareIntent, context.resources.getString(R.string.share_to))
                    shareIntentChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(shareIntentChooser)
                }
            }
        }
        dialog.dismiss()
    }
}
