/*
 * Clears the activity's dialog reference when the bottom dialog is dismissed.
 */
package reader

import com.norronex.txt.CollectionReadActivity
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog

class DialogDismissListener(private val activity: CollectionReadActivity) : (BottomDialog) -> Unit {
    override fun invoke(dialog: BottomDialog) {
        activity.dialog = null
    }
}
