/*
 * Launches the caller's Intent unchanged and returns the result code and returned Intent wrapped
 * in an ActivityResult, typed as Any?.
 */
package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

class PassThroughContract : ActivityResultContract<Intent, Any?>() {

    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        return ActivityResult(resultCode, intent)
    }
}
