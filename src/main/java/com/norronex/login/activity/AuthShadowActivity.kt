/*
 * Runs one third-party sign-in chosen by the "key_connect_type" extra and reports the outcome to
 * the caller through setResult. A success returns 500003 with the model under "key_connect_data",
 * a cancel or a back press returns 500002, and a failure or a missing type returns 500001.
 * onCreate logs a "login_connect" event and either starts the Facebook login through LoginManager
 * or launches the Google sign-in intent with request code 10002. onActivityResult passes Facebook
 * results to the helper's manager and parses Google results itself. Each outcome logs a
 * "login_result" event to both trackers before the activity finishes.
 */
package com.norronex.login.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import analytics.TrackerHolder
import app.auth2.LoginPermissions
import com.norronex.login.model.ThirdPartyModel
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import app.bundle.BundleBuilder
import androidx.appcompat.app.AppCompatActivity
import fm.kaka.android.R
import app.thirdpartylogin.FacebookLoginCallback
import app.thirdpartylogin.LoginDataHolder
import app.thirdpartylogin.ThirdPartyLogin
import util.OrientationFix
import java.util.Objects

class AuthShadowActivity : AppCompatActivity() {

    /**
     * Read from the launching intent on first access and fixed for the rest of this instance; -1
     * when the extra is absent.
     */
    private val connectTypeLazy = lazy {
        intent.getIntExtra("key_connect_type", -1)
    }
    private val connectType: Int by connectTypeLazy

    /**
     * Built once and reused, so the connect type always goes back together with any success data.
     */
    private val resultIntentLazy = lazy {
        Intent().apply {
            putExtra("key_connect_type", connectType)
        }
    }
    private val resultIntent by resultIntentLazy

    /**
     * Each helper is lazy, so only the one needed by the chosen sign-in is created.
     */
    private val facebookHelperLazy = lazy {
        ThirdPartyLogin()
    }
    private val facebookHelper by facebookHelperLazy

    private val googleHelperLazy = lazy {
        LoginDataHolder()
    }

    private val googleHelper by googleHelperLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied only on API levels 26 and 27, and before super.onCreate runs.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            if (OrientationFix.needsFix(this)) {
                OrientationFix.fix(this)
            }
        }
        super.onCreate(savedInstanceState)
        // A value other than -1, 100001 or 100002 starts no sign-in and sets no result, so the
        // activity then ends only through back, which reports 500002.
        when (connectType) {
            -1 -> {
                // A missing type fails at once with 500001.
                setResult(500001)
                finish()
            }
            100001 -> {
                val connectParams = BundleBuilder(9, null)
                connectParams.put("login_type", "facebook")
                val connectBundle = connectParams.bundle as Bundle
                // The same bundle goes to both trackers; either tracker may be null, and it is
                // then skipped.
                TrackerHolder.primary?.logEvent("login_connect", null, null, connectBundle)
                TrackerHolder.secondary?.logEvent("login_connect", null, null, connectBundle)
                // Maps each Facebook outcome to a result code: success is 500003 with the model,
                // error is 500001 and cancel is 500002.
                val listener = object : ThirdPartyLogin.ThirdPartyLoginListener {
                    override fun onSuccess(model: ThirdPartyModel.FacebookModel) {
                        val params = BundleBuilder(9, null)
                        params.put("login_type", "facebook")
                        params.put("result", "success")
                        val bundle = params.bundle as Bundle
                        TrackerHolder.primary?.logEvent("login_result", null, null, bundle)
                        TrackerHolder.secondary?.logEvent("login_result", null, null, bundle)
                        resultIntent.putExtra("key_connect_data", model)
                        setResult(500003, resultIntent)
                        finish()
                    }

                    override fun onError() {
                        val params = BundleBuilder(9, null)
                        params.put("login_type", "facebook")
                        params.put("result", "failed")
                        val bundle = params.bundle as Bundle
                        TrackerHolder.primary?.logEvent("login_result", null, null, bundle)
                        TrackerHolder.secondary?.logEvent("login_result", null, null, bundle)
                        setResult(500001)
                        finish()
                    }

                    override fun onCancel() {
                        val params = BundleBuilder(9, null)
                        params.put("login_type", "facebook")
                        params.put("result", "cancel")
                        val bundle = params.bundle as Bundle
                        TrackerHolder.primary?.logEvent("login_result", null, null, bundle)
                        TrackerHolder.secondary?.logEvent("login_result", null, null, bundle)
                        setResult(500002)
                        finish()
                    }
                }
                // Registered before the login starts; results only reach it because
                // onActivityResult forwards them to the same manager.
                LoginManager.getInstance().registerCallback(facebookHelper.manager.value, FacebookLoginCallback(listener))
                // Any current session is logged out first, so the login below always starts fresh.
                if (com.facebook.AccessToken.getCurrentAccessToken() != null) {
                    LoginManager.getInstance().logOut()
                }
                // Spreads the permission array into the list that the call expects.
                LoginManager.getInstance().logInWithReadPermissions(this, listOf(*LoginPermissions.permissions))
            }
            100002 -> {
                val connectParams = BundleBuilder(9, null)
                connectParams.put("login_type", "google")
                val connectBundle = connectParams.bundle as Bundle
                TrackerHolder.primary?.logEvent("login_connect", null, null, connectBundle)
                TrackerHolder.secondary?.logEvent("login_connect", null, null, connectBundle)
                val helper = googleHelper
                // The client is built only when the helper does not hold one yet, and is reused
                // otherwise.
                if (helper.loginData == null) {
                    // The server client id comes from resources; it asks for both an id token
                    // and a server auth code, plus email and profile.
                    val serverClientId = getString(R.string.google_server_client_id)
                    val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(serverClientId).requestServerAuthCode(serverClientId)
                        .requestEmail().requestProfile().build()
                    helper.loginData = GoogleSignIn.getClient(this, signInOptions)
                }
                val client = googleHelper.loginData
                if (client != null) {
                    // The request code 10002 must match the check in onActivityResult.
                    startActivityForResult(client.signInIntent, 10002)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (connectType == 100001) {
            // Facebook results are forwarded whatever the request code.
            facebookHelper.manager.value.onActivityResult(requestCode, resultCode, data)
        } else if (connectType == 100002) {
            val callback = object {
                fun onSuccess(account: ThirdPartyModel.GoogleModel) {
                    val params = BundleBuilder(9, null)
                    params.put("login_type", "google")
                    params.put("result", "success")
                    val bundle = params.bundle as Bundle
                    TrackerHolder.primary?.logEvent("login_result", null, null, bundle)
                    TrackerHolder.secondary?.logEvent("login_result", null, null, bundle)
                    resultIntent.putExtra("key_connect_data", account)
                    setResult(500003, resultIntent)
                    finish()
                }

                // Code 500002 is logged as "cancel" and any other code as "failed"; the code
                // itself becomes the activity result.
                fun onFailure(code: Int) {
                    val params = BundleBuilder(9, null)
                    params.put("login_type", "google")
                    params.put("result", if (code == 500002) "cancel" else "failed")
                    val bundle = params.bundle as Bundle
                    TrackerHolder.primary?.logEvent("login_result", null, null, bundle)
                    TrackerHolder.secondary?.logEvent("login_result", null, null, bundle)
                    setResult(code)
                    finish()
                }
            }
            // A different request code or null data leaves the activity open with no result set.
            if (requestCode == 10002 && data != null) {
                try {
                    // getResult throws the ApiException carried by a failed sign-in, and the catch
                    // below handles it.
                    val result = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
                    val account = result as GoogleSignInAccount
                    val token = account.idToken
                    val authCode = account.serverAuthCode
                    val model = ThirdPartyModel.GoogleModel(token, authCode)
                    // Both the id token and the server auth code are required. A sign-in missing
                    // either one is reported as failure 500001.
                    if (token != null && authCode != null) {
                        callback.onSuccess(model)
                    } else {
                        callback.onFailure(500001)
                    }
                } catch (exception: ApiException) {
                    val statusCode = exception.statusCode
                    // Status codes 12501 and 16 are reported as a cancellation
                    if (statusCode != 12501 && statusCode != 16) {
                        // Any other status code is a failure and is reported as 500001.
                        callback.onFailure(500001)
                    } else {
                        callback.onFailure(500002)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Set before super.onBackPressed, which finishes the activity, so the caller receives
        // 500002.
        setResult(500002)
        super.onBackPressed()
        val params = BundleBuilder(9, null)
        // This event carries no login_type, unlike the other login_result events.
        params.put("result", "back")
        val bundle = params.bundle as Bundle
        TrackerHolder.primary?.logEvent("login_result", null, null, bundle)
        TrackerHolder.secondary?.logEvent("login_result", null, null, bundle)
        finish()
    }
}
