/*
 * Answers whether the user is logged in, opening the login page for an anonymous user. A signed-in
 * user gets true at once. Otherwise request waits on an AsyncSubject held by a headless
 * LoginStatusFragment, which completes it when its host resumes after the login page. The fragment
 * is found or added on first use of status, and is null if no FragmentActivity is found.
 */
package login

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.activity.ActivityStackTracker
import app.auth3.UserInfoManager
import com.norronex.toolkit.App
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import router.Router
import io.reactivex.subjects.AsyncSubject

class TouristUser(context: Context) {

    private val statusLazy = lazy {
        try {
            val activity = context as? FragmentActivity
                ?: ActivityStackTracker.getTopActivity() as? FragmentActivity
            val fm = activity!!.supportFragmentManager
            (fm.findFragmentByTag("RxLoginStatus") as LoginStatusFragment?)
                ?: run {
                    LoginStatusFragment().also { f ->
                        fm.beginTransaction().add(f, "RxLoginStatus").commit()
                    }
                }
        } catch (e: Exception) {
            // Any failure, such as the !! above, leaves status null for good, since lazy keeps
            // this result.
            null
        }
    }

    private val status by statusLazy

    suspend fun request(requireLogin: Boolean): Boolean {
        val sources = mutableListOf<Observable<Boolean>>()

        if (!UserInfoManager.isAnonymous()) {
            sources += Observable.just(true)
        } else {
            // A request made while an earlier one still waits shares its emitter, so both get the
            // answer.
            val emitter = status?.pendingEmitter ?: AsyncSubject.create<Boolean>()
            sources += emitter
            // With no fragment, nothing would ever complete the subject, so it is answered false
            // at once.
            if (status == null) {
                emitter.onNext(false)
                emitter.onComplete()
            }
            status?.let {
                it.pendingEmitter = emitter
                // With requireLogin the emitter completes at once with the current state, so an
                // anonymous caller gets false instead of waiting for the page.
                if (requireLogin) {
                    it.finishPending()
                }
                // Do not open the login page again within 600 ms of the last attempt.
                val throttled = System.currentTimeMillis() - LoginThrottle.lastLoginAttempt < 600L
                // The time is updated even when throttled, so repeated calls within 600 ms keep
                // pushing the window out.
                LoginThrottle.lastLoginAttempt = System.currentTimeMillis()
                if (!throttled) {
                    Router.getInstance()
                        .build("/login/loginPage")
                        .withBoolean("key_hide_skip", true)
                        .navigation(ActivityStackTracker.getTopActivity() ?: App.INSTANCE)
                }
            }
        }

        // Blocks a background thread until the first result arrives.
        return withContext(Dispatchers.IO) {
            Observable.concat(sources).blockingFirst()
        }
    }
}
