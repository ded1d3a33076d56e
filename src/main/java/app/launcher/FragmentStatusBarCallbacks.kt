/*
 * Applies the activity-level spacer sizing to each fragment view as it is created. The status-bar
 * spacer gets the status bar height. Once CountDownState.enabled is set, the navigation-bar spacer
 * gets the bar height or 1 pixel.
 */
package app.launcher

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import app.text.CountDownState
import app.text.ViewUtils
import app.ui.util.AppUtils
import fm.kaka.android.R

class FragmentStatusBarCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentViewCreated(fragmentManager: FragmentManager, fragment: Fragment, view: View, savedInstanceState: Bundle?) {
        super.onFragmentViewCreated(fragmentManager, fragment, view, savedInstanceState)
        // Any exception is swallowed, which leaves the fragment view unsized.
        try {
            view.findViewById<View>(R.id.space_status_bar)?.layoutParams?.also {
                it.height = AppUtils.statusBarHeight
            }
            if (CountDownState.enabled != null) {
                view.findViewById<View>(R.id.space_navigation_bar).also { view ->
                    view?.layoutParams?.also {
                        // The null check above guards this read; true gives the navigation bar
                        // height, and false gives a 1-pixel spacer.
                        it.height = if (CountDownState.enabled!!) {
                            AppUtils.navigationBarHeight
                        } else {
                            1
                        }
                    }
                    // Before Android O the spacer also gets a dark background.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && view != null) {
                        ViewUtils.setBackgroundColorRes(view, android.R.color.background_dark)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
