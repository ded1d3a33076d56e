package start

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.auth3.RequestInfoProvider
import app.auth3.UserInfoManager
import com.facebook.internal.FacebookInitProvider
import com.tencent.mmkv.MMKV
import network.RequestInfoHolder
import org.robolectric.RuntimeEnvironment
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

/**
 * StarFMApplication's init steps that a test under another application needs: the app pointed at
 * the stand-in, MMKV, request signing, a fresh start (no session) and the Facebook SDK.
 */
fun appInitSteps() {
    StandInSetting.apply(StandInSetting.server.baseUrl)
    MMKV.initialize(RuntimeEnvironment.getApplication())
    RequestInfoHolder.provider = RequestInfoProvider()
    StandInSetting.freshStart()
    Robolectric.setupContentProvider(FacebookInitProvider::class.java, "fm.kaka.android.FacebookInitProvider")
}

/** Signs in as a guest through the login page's skip, as a user does, and waits for the session. */
fun signInThroughSkip() {
    val controller = Robolectric.buildActivity(LoginActivity::class.java)
    shadowOf(controller.get()).setIsTaskRoot(false)
    val login = controller.setup().get()
    login.vb.tvSkip.performClick()
    waitFor { login.isFinishing && UserInfoManager.hasToken() }
}

/** A finger dragged [dy] px from the middle of what shows of [view], as a user drags it. */
fun drag(page: Activity, view: View, dy: Float) {
    val shown = Rect().also { view.getGlobalVisibleRect(it) }
    val x = shown.exactCenterX()
    val y = shown.exactCenterY()
    val start = SystemClock.uptimeMillis()
    for (step in 0..10) {
        val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
        page.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 16, action, x, y + dy * step / 10, 0))
    }
}
