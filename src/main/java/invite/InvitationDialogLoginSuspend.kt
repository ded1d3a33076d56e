/*
 * Calls TouristUser.request with false for the given Context.
 */
package invite

import android.content.Context
import login.TouristUser

class InvitationDialogLoginSuspend(private val context: Context) {

    suspend operator fun invoke() {
        TouristUser(context).request(false)
    }
}
