/*
 * Counts activity lifecycle events and sizes each activity's status-bar and navigation-bar spacer
 * views. The companion counters are shared by all instances and only ever grow; isAppInBackground
 * compares the started count against the stopped count. On create and on resume, the shared
 * FragmentStatusBarCallbacks is registered on the activity's support fragment manager so fragment
 * views get the same sizing. On pause it is unregistered and the manager reference is dropped.
 */
package app.launcher

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import app.base.BaseActivity
import app.fm.callbacks.PlayViewManager
import app.host.HostActivity
import app.text.CountDownState
import app.text.ViewUtils
import app.ui.util.AppUtils
import fm.kaka.android.R
import reader.ReaderUtils

class AppLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    private var activityCount = 0

    /**
     * Manager of the last created or resumed FragmentActivity, held so that onActivityPaused can
     * unregister from it.
     */
    private var fragmentManager: FragmentManager? = null

    companion object {
        /**
         * Never reset; for example, after 3 starts and 3 stops, isAppInBackground is true.
         */
        var startedCount = 0
        var resumedCount = 0
        var pausedCount = 0
        var stoppedCount = 0

        /** True when every started activity has stopped again, so none of the app is visible. */
        val isAppInBackground: Boolean
            get() = startedCount <= stoppedCount
        /**
         * A single shared instance, so unregistering by reference removes exactly what was
         * registered.
         */
        private val fragmentCallbacks: FragmentManager.FragmentLifecycleCallbacks =
            FragmentStatusBarCallbacks()
    }

    fun registerFragmentCallbacks(activity: Activity) {
        if(activity !is FragmentActivity) return
        fragmentManager = activity.supportFragmentManager
        // Unregistering first stops the create-then-resume pair of calls from registering twice;
        // passing true also covers child fragments.
        fragmentManager?.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
        fragmentManager?.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
    }

    fun updateNavigationBar(activity: Activity, isDarkTheme: Boolean) {
        try {
            val decorView = activity.findViewById<View>(R.id.space_navigation_bar)
            val layoutParams = decorView?.layoutParams
            layoutParams?.also {
                // A dark theme gets the full navigation bar height; otherwise the spacer shrinks
                // to 1 pixel.
                it.height = if (isDarkTheme) {
                    AppUtils.navigationBarHeight
                } else {
                    1
                }
            }
            // Before Android O the spacer also gets a dark background.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && decorView != null) {
                ViewUtils.setBackgroundColorRes(decorView, android.R.color.background_dark)
            }
        } catch (e: Exception) {
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityCount++
        registerFragmentCallbacks(activity)
        // The inset listener is installed only if CountDownState.enabled is still null when the
        // activity is created.
        if (CountDownState.enabled == null && CountDownState.enabled == null) {
            val navigationBarHeight = AppUtils.navigationBarHeight
            // Watch the window insets to adjust the bottom padding
            activity.window.decorView.setOnApplyWindowInsetsListener { v, insets ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    // Padding equal to the bar height is reset to 0; for example, 126 with a 126
                    // bar becomes 0, while any other value stays.
                    if (v.paddingBottom != 0 && v.paddingBottom == navigationBarHeight) {
                        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, 0)
                    }
                    insets
                } else {
                    // Below API 20 the bottom system inset is replaced with 0 instead, and the
                    // other insets are kept.
                    insets.replaceSystemWindowInsets(
                        insets.systemWindowInsetLeft,
                        insets.systemWindowInsetTop,
                        insets.systemWindowInsetRight,
                        0
                    )
                }
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityCount--
    }

    override fun onActivityPaused(activity: Activity) {
        pausedCount++
        fragmentManager?.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
        fragmentManager = null
    }

    override fun onActivityResumed(activity: Activity) {
        resumedCount++
        try {
            val decorView = activity.findViewById<View>(R.id.space_status_bar)
            val layoutParams = decorView?.layoutParams
            layoutParams?.also {
                it.height = AppUtils.statusBarHeight
            }
            // The navigation spacer is sized only once enabled has a value.
            CountDownState.enabled?.let {
                updateNavigationBar(activity, it)
            }

            if (activity is BaseActivity<*> && !ReaderUtils.isEnabled(activity)) {
                PlayViewManager.attach(activity as HostActivity)
            }
        } catch (e: Exception) {
        }
        // This call sits outside the try, so the fragment callbacks removed in onActivityPaused
        // come back even if the sizing above threw.
        registerFragmentCallbacks(activity)

    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        stoppedCount++
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

}
