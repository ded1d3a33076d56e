/*
 * Receives the Play Install Referrer setup result and saves the referrer string to ReferrerPrefs
 * when the service returns a non-empty one. The listener works on a client that was created and
 * connected elsewhere. Whatever the response code, it clears
 * ReferrerPrefs.installReferrerFirstTake first and ends the client's connection at the end, so
 * each setup result closes the session.
 */
package install

import android.annotation.SuppressLint
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import app.kvstore.ReferrerPrefs

@Suppress("UNUSED_EXPRESSION", "DEPRECATION", "EmptyMethod", "UNUSED_VALUE")
/**
 * 获取googlePlay的referer
 */
class InstallReferrerListener(private val referrerClient: InstallReferrerClient) : InstallReferrerStateListener {

    @SuppressLint("SwitchIntDef")
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        "onInstallReferrerSetupFinished responseCode: $responseCode"
        // This is cleared before the response code is checked, so it is false even when setup
        // failed or is unsupported.
        ReferrerPrefs.installReferrerFirstTake = false
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                // Connection established.
                try {
                    // The catch stops any Throwable from this read from skipping the endConnection
                    // call below.
                    val response: ReferrerDetails = referrerClient.installReferrer
                    val referrerUrl = response.installReferrer
                    val referrerClickTime: Long = response.referrerClickTimestampSeconds
                    val appInstallTime: Long = response.installBeginTimestampSeconds
                    // A null or empty referrer leaves any value already stored in ReferrerPrefs
                    // unchanged.
                    if (!response.installReferrer.isNullOrEmpty()) {
                        ReferrerPrefs.installReferrer = response.installReferrer
                    }
                } catch (ex: Throwable) {
                    "installReferrer, $ex"
                }
            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                // API not available on the current Play Store app.
            }
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                // Connection couldn't be established.
            }
        }
        // service disconnect.
        referrerClient.endConnection()

    }

    override fun onInstallReferrerServiceDisconnected() {
    }
}
