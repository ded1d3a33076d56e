/*
 * Keeps the app's current user in a singleton, caching a UserInfo in memory and mirroring it into
 * UserSession. Third-party and anonymous logins store the user through saveUser, which writes the
 * id, the user and an account type code, then posts a LoginEvent. updateUserInfo refreshes only
 * the id and user, with no event. logout clears the same fields, opens the login page and posts a
 * LogoutEvent carrying the previous credentials, while toFollow and toUnFollow check the session
 * first and report through callbacks, a toast and a FollowEvent.
 */
package app.auth3

import android.app.Activity
import android.content.Context
import app.auth.ThirdPartyLoginRequest
import app.activity.ActivityStackTracker
import app.data.model.UserInfo
import app.kvstore.UserSession
import app.ui.util.AppUtils
import app.util.AppResources
import app.util.NetworkUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.data.event.FollowEvent
import com.norronex.data.event.LoginEvent
import com.norronex.data.event.LogoutEvent
import com.norronex.infrastructure.base.NetworkException
import com.norronex.toolkit.App
import com.norronex.toolkit.bus.MLiveEventBus
import com.norronex.user.model.FollowRepository
import com.norronex.user.model.UnFollowRepository
import fm.kaka.android.R
import kotlinx.coroutines.CancellationException
import login.TouristUser

object UserInfoManager {

    var currentUser: UserInfo? = null// 默认为空的UserInfo

    fun getUser(): UserInfo? {
        // The cache is reloaded from UserSession whenever its userId differs from the stored
        // current id, so a change written there by another path is picked up on the next read; the
        // token here is that user id.
        if (currentUser == null || currentUser?.userId != getToken()) {
            currentUser = UserSession.user
        }
        return currentUser
    }

    fun getToken(): String? {
        return UserSession.currentUserId
    }

    fun getIntroduction(): String {
        return getUser()?.introduction ?: ""
    }

    fun getNickname(): String? {
        return getUser()?.nickname
    }

    fun isAnonymous(): Boolean {
        // With no user stored, the caller is treated as anonymous.
        return getUser()?.anonymous ?: true
    }

    fun isSameUser(userId: String?): Boolean {
        val token = getToken()
        // A null or empty id on either side gives false, so two missing ids never count as the
        // same user.
        if (token.isNullOrEmpty() || userId.isNullOrEmpty()) {
            return false
        }
        return token == userId
    }

    fun hasToken(): Boolean {
        // Looks only at the stored id, so an anonymous visitor with an id has a token, yet
        // isLoggedIn below returns false for them.
        return UserSession.currentUserId?.isNotEmpty() ?: false
    }

    fun isLoggedIn(): Boolean {
        val user = getUser()
        return user != null && !user.anonymous
    }

    suspend fun login(credential: ThirdPartyLoginRequest):UserInfo? {
        val user = UserHelper.login(credential)
        // Maps the credential type to the account type code stored with the user, for example
        // "google" gives 2, "anonymous" and "facebook" both give 1, and any unknown type gives 0;
        // requestAnonymousLogin stores 5 instead.
        val type = when (credential.type) {
            "phone" -> 3
            "google" -> 2
            "anonymous" -> 1
            "facebook" -> 1
            else -> 0
        }
        // saveUser's false result for a null or id-less user is not checked, so the caller only
        // sees the null return.
        saveUser(user,type)
        return user
    }

    fun navigateToLogin() {
        // Navigates from the top tracked activity when there is one, otherwise from the
        // application instance.
        ARouter.getInstance().build("/login/loginPage")
            .navigation(ActivityStackTracker.getTopActivity() ?: App.INSTANCE)
    }

    fun navigateToLoginWithoutSkip() {
        ARouter.getInstance().build("/login/loginPage")
            .withBoolean("key_hide_skip", true)
            .navigation(ActivityStackTracker.getTopActivity() ?: App.INSTANCE)
    }

    /**
     * 游客用户
     */
    suspend fun requestAnonymousLogin() : Boolean {
        // Any stored id, including a full account's, skips the anonymous request and reports
        // success.
        if (hasToken()) {
            return true
        }
        val user = UserHelper.anonymousLogin()
        saveUser(user,5)
        return user != null
    }

    // 确保用户已登录
    suspend fun ensureLoggedIn(context: Context, needUserInfo: Boolean): Boolean {
       return  TouristUser(context).request(needUserInfo)
    }

    fun saveUser(user: UserInfo?, type: Int) : Boolean {

        // A null user or one with an empty id leaves all state unchanged and posts no event.
        if (user != null && !user.userId.isNullOrEmpty()) {
            currentUser = user
            UserSession.currentUserId = user.userId
            UserSession.setUser(user)
            UserSession.accountType = type
            UserSession.currentUserId?.let {
                // Posted last, after every store is written, so listeners reading this object
                // already see the new user.
                MLiveEventBus.get<LoginEvent>(LoginEvent.event)
                    .post(LoginEvent(userId = it))
            }
        } else {
            return false
        }
        return true
    }
    // 退出登录
    fun logout(shouldNavigateToLogin: Boolean = false, activity: Activity) {
        // Read before clearing so the LogoutEvent can carry the user who is leaving.
        val user = getUser()
        currentUser = null
        UserSession.setUser(null)
        // The account type and Facebook values are saved first because they are reset to 0 and
        // empty strings just below but still go into the event.
        val accountType = UserSession.accountType
        val facebookToken = UserSession.facebookToken
        val facebookSecret = UserSession.facebookSecret
        UserSession.accountType = 0
        UserSession.facebookToken = ""
        UserSession.facebookSecret = ""
        UserSession.currentUserId = ""
        UserSession.switchUserStore()

        // Clear all cookies regardless of the authentication provider
        CookieHelper.getCookieManager().removeAllCookies(null)

        // The login page opens on every logout; shouldNavigateToLogin reaches listeners only
        // inside the event.
        navigateToLogin()

        MLiveEventBus.get<LogoutEvent>(LogoutEvent.event).post(
            LogoutEvent(
                user,
                facebookToken,
                facebookSecret,
                accountType,
                shouldNavigateToLogin
            )
        )
    }

    suspend fun toFollow(authorId: Long, cb: (() -> Unit)? = null, onError: ((code:Int, msg: String) -> Unit)? = null, onSuc: (() -> Unit)) {
        try {
            // When ensureLoggedIn returns false, neither onSuc nor onError runs, but cb still runs
            // in finally.
            if (ensureLoggedIn(App.INSTANCE, false).not()) return
            val rsp = FollowRepository(authorId).request()
            onSuc()
            AppUtils.showToast(AppResources.getString(R.string.follow_successfully))
            MLiveEventBus.get<FollowEvent>(FollowEvent.event).post(FollowEvent(true))
        } catch (e: NetworkException) {
            // A missing server code becomes -1 and a missing message becomes an empty string.
            onError?.invoke(e.code ?: -1, e.message ?: "")
        } catch (e: CancellationException) {
            // Rethrown so that a cancelled coroutine is not reported to onError.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            // Other failures pick the message by connectivity: internet_problem when a network is
            // available, otherwise no_network, both with code -1.
            if (NetworkUtils.isNetworkAvailable(App.INSTANCE)) {
                onError?.invoke(-1, AppResources.getString(R.string.internet_problem))
            } else {
                onError?.invoke(-1, AppResources.getString(R.string.no_network))
            }
        } finally {
            // Runs after success, error, early return and cancellation alike.
            cb?.invoke()
        }
    }

    /**
     * Same flow as toFollow, but calls UnFollowRepository and posts FollowEvent(false).
     */
    suspend fun toUnFollow(authorId: Long, cb: (() -> Unit)? = null, onError: ((code:Int, msg: String) -> Unit)? = null, onSuc: (() -> Unit)) {
        try {
            if (ensureLoggedIn(App.INSTANCE, false).not()) return
            val rsp = UnFollowRepository(authorId).request()
            onSuc()
            AppUtils.showToast(AppResources.getString(R.string.unfollow_successfully))
            MLiveEventBus.get<FollowEvent>(FollowEvent.event).post(FollowEvent(false))
        } catch (e: NetworkException) {
            onError?.invoke(e.code ?: -1, e.message ?: "")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            if (NetworkUtils.isNetworkAvailable(App.INSTANCE)) {
                onError?.invoke(-1, AppResources.getString(R.string.internet_problem))
            } else {
                onError?.invoke(-1, AppResources.getString(R.string.no_network))
            }
        } finally {
            cb?.invoke()
        }
    }


    /**
     * 拉取最新的用户信息并保存
     */
    suspend fun updateUserInfo() :UserInfo? {
        try {
            // Any exception from this call returns null and leaves the cached user and session
            // untouched.
            val userInfo = UserHelper.downloadCurrentUserInfo(getToken())
            userInfo?.let {
                // Unlike saveUser, the account type is kept and no LoginEvent is posted.
                currentUser = userInfo
                UserSession.currentUserId = userInfo.userId
                UserSession.setUser(userInfo)
            }
            return userInfo
        } catch (e: Exception) {
            return null
        }
    }
}
