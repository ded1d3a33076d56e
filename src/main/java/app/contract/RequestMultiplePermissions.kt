/*
 * Requests a set of runtime permissions through the request-permissions intent action, and checks
 * first whether the launch can be skipped. getSynchronousResult answers at once when the array is
 * empty or every permission is already granted. Otherwise the caller launches the Intent from
 * createIntent, and parseResult turns the two returned arrays into a map.
 */
package app.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat as ContextColors
import app.contract.ActivityResultContract.ContractResult

/**
 * An [ActivityResultContract] to request permissions.
 *
 * Passed [Array] or permissions Strings as an input and returns a
 * [Map] of permissions as Strings to whether or not they were granted.
 */
class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(context: Context, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): ContractResult<Map<String, Boolean>>? {
        // An empty request is answered with an empty map, so no activity is launched for nothing.
        if (input.isEmpty()) return ContractResult(emptyMap())
        input.forEach {
            if (ContextColors.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED) {
                // A single permission that is not granted is enough to return null, which sends
                // the whole array, granted ones included, to the activity.
                return null
            }
        }
        // For example, ["CAMERA", "RECORD_AUDIO"] with both granted gives {CAMERA=true,
        // RECORD_AUDIO=true}.
        val grantResults = input.associate { it to true }
        return ContractResult(grantResults)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A non-OK result code, a missing Intent or either missing extra all give an empty map,
        // not a map of false values.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()

        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")

        if (grantResults == null || permissions == null) return emptyMap()

        val result = grantResults.map { it == PackageManager.PERMISSION_GRANTED }

        // zip pairs names and results by index and stops at the shorter array; if a name repeats,
        // toMap keeps its last result.
        return permissions.zip(result).toMap()
    }
}
