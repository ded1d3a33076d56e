package start

import android.os.Looper
import app.auth3.UserInfoManager
import com.norronex.login.activity.LoginActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the main looper (the app's requests answer on other threads) until [what] holds, for up to 10 s. */
fun waitFor(what: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!what() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertTrue(what())
}

/** Signs in as a guest through the login page's skip, as a user does, and waits for the session. */
fun signInThroughSkip() {
    val controller = Robolectric.buildActivity(LoginActivity::class.java)
    shadowOf(controller.get()).setIsTaskRoot(false)
    val login = controller.setup().get()
    login.vb.tvSkip.performClick()
    waitFor { login.isFinishing && UserInfoManager.hasToken() }
}
