/*
 * Callback that receives a dialog and, when invoked, clears the activity's countryDialog field.
 */
package spans

import com.afollestad.materialdialogs.MaterialDialog as BottomDialog
import com.norronex.login.activity.PhoneAuthActivity

class DismissCallback(val activity: PhoneAuthActivity) : (BottomDialog) -> Unit {
    override fun invoke(it: BottomDialog) {
        activity.countryDialog = null
    }
}
