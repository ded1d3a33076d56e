/*
 * Runs the sign-in flows: anonymous login, or third-party login through Firebase followed by a
 * backend repository call. Each flow stores the returned credentials in UserSession and as cookies
 * on two web hosts. It then fetches the user's profile by the returned user ID. Firebase task
 * callbacks are bridged into suspend functions with suspendCoroutine, and listener classes resume
 * the coroutine with a token or an exception.
 */
package app.auth3

import login.LoginData
import app.auth.ThirdPartyLoginRequest
import app.data.model.UserInfo
import app.kvstore.UserSession
import app.util.IdentityUtil
import com.norronex.toolkit.App
import com.norronex.user.model.AnonymousLoginRepository
import com.norronex.user.model.FacebookLoginRepository
import com.norronex.user.model.GoogleLoginRepository
import com.norronex.user.model.PhoneLoginRepository
import com.norronex.user.model.UserInfoRepository
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserHelper {
    companion object {
        private val firebaseAuth by lazy {
            FirebaseAuth.getInstance()
        }

        suspend fun anonymousLogin(): UserInfo? {
            val rsp = AnonymousLoginRepository().request()
            // A response without data throws NullPointerException here, before any credentials are
            // saved.
            val loginData = rsp.data!!
            saveCredentials(loginData)

            val rsp2 = UserInfoRepository(loginData.credentials?.userId).request()
            return rsp2.data?.user
        }

        suspend fun downloadCurrentUserInfo(userId: String?): UserInfo? {
            if(userId.isNullOrEmpty()) return null

            val rsp2 = UserInfoRepository(userId).request()
            return rsp2.data?.user
        }

        suspend fun login(request: ThirdPartyLoginRequest): UserInfo? {
            // The device identity is attached to the request only when the current session has a
            // token and is anonymous.
            if(UserInfoManager.hasToken() && UserInfoManager.isAnonymous()) {
                request.deviceId = IdentityUtil.getIdentity(App.INSTANCE)
            }

            // Facebook and Google ignore the Firebase token and send the provider tokens, while
            // phone login sends only the Firebase ID token. An unknown type yields null, so the
            // method returns null without saving anything.
            val loginData : LoginData? = when (request.type) {
                "facebook" -> {
                    // If Firebase sign-in fails, the exception propagates and the backend request
                    // is never made.
                    loginWithFirebase(request.credential)
                    FacebookLoginRepository(request.accessToken, request.deviceId).request().data
                }
                "google" -> {
                    loginWithFirebase(request.credential)
                    GoogleLoginRepository(request.accessToken, request.idToken, request.deviceId).request().data
                }
                "phone" -> {
                    val token = loginWithFirebase(request.credential)
                    PhoneLoginRepository(token).request().data

                }
                else -> null
            }

            if(loginData == null) return null
            saveCredentials(loginData)

            val rspUserInfo = UserInfoRepository(loginData.credentials?.userId).request()
            val newUser = rspUserInfo.data?.user
            return newUser
        }


        /**
         * Suspends until Firebase sign-in and the follow-up ID token fetch have both completed,
         * then resumes with the token or throws the task's exception. The callbacks are delivered
         * on the main thread.
         */
        private suspend fun loginWithFirebase(credential: AuthCredential): String = withContext(Dispatchers.IO) {
         suspendCoroutine {
                val task = firebaseAuth.signInWithCredential(credential)
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, FirebaseLoginSuccessListener(it))
                    .addOnFailureListener(TaskExecutors.MAIN_THREAD, FirebaseLoginFailureListener(it))
            }
        }


        /**
         * Each !! throws NullPointerException if loginData, its credentials, or the field being
         * read is null.
         */
        private fun saveCredentials(loginData: LoginData?) {
            UserSession.currentUserId = loginData?.credentials?.userId!!
            UserSession.oauthToken = loginData.credentials?.oauthToken!!
            UserSession.oauthSecret = loginData.credentials?.oauthSecret!!
            // The web host comes from the app.web.url system property, with a fixed default when
            // it is unset. The same two cookies are then written to a second, fixed test host.
            CookieHelper.setCookies(System.getProperty("app.web.url") ?: "https://m.bookapp.example",
                "oauth_token",  loginData.credentials?.oauthToken,
                "oauth_token_secret", loginData.credentials?.oauthSecret)

            CookieHelper.setCookies("https://m-test.bookapp.example",
                "oauth_token",  loginData.credentials?.oauthToken,
                "oauth_token_secret", loginData.credentials?.oauthSecret)
        }

        class FirebaseLoginSuccessListener(private val continuation: Continuation<String>) : OnSuccessListener<AuthResult> {
            override fun onSuccess(p0: AuthResult) {
                val user = p0.user
                if(user!=null){
                    // getIdToken(false) returns the cached token without forcing a refresh, and
                    // its result completes the coroutine through the two listeners.
                    user.getIdToken(false)?.apply {
                        this.addOnSuccessListener(TaskExecutors.MAIN_THREAD,FirebaseAuthTokenListener(continuation))
                            .addOnFailureListener(TaskExecutors.MAIN_THREAD, ContinuationFailureListener(continuation))
                    }
                }
            }

        }

        class FirebaseLoginFailureListener(private val continuation: Continuation<String>) : OnFailureListener {
            override fun onFailure(p0: Exception) {
                continuation.resumeWith(Result.failure(p0))
            }
        }
    }
}
