package appbar

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Turns an AppBarLayout's offsets into EXPANDED, COLLAPSED and IDLE (in between), and reports each
 * change of state once through onStateChanged.
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    enum class AppBarState { EXPANDED, COLLAPSED, IDLE }

    private var currentState = AppBarState.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        val state = when {
            offset == 0 -> AppBarState.EXPANDED
            abs(offset) >= appBarLayout.totalScrollRange -> AppBarState.COLLAPSED
            else -> AppBarState.IDLE
        }
        if (state != currentState) {
            currentState = state
            onStateChanged(appBarLayout, state)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarState)
}
