package appbar

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Tells when an AppBarLayout becomes fully expanded, fully collapsed or sits in between; each
 * state is reported once, when it is entered.
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    enum class AppBarState { EXPANDED, COLLAPSED, IDLE }

    private var currentState = AppBarState.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val state = when {
            verticalOffset == 0 -> AppBarState.EXPANDED
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> AppBarState.COLLAPSED
            else -> AppBarState.IDLE
        }
        if (state != currentState) {
            currentState = state
            onStateChanged(appBarLayout, state)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarState)
}
