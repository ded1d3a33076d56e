package appbar

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
<<<<<<< HEAD
 * Turns an AppBarLayout's offsets into EXPANDED, COLLAPSED and IDLE (in between), and reports each
 * change of state once through onStateChanged.
=======
 * Tells when an AppBarLayout becomes fully expanded, fully collapsed or sits in between; each
 * state is reported once, when it is entered.
>>>>>>> 3ab6e7c90e11d1fd6d37fc6788cd5324679970d9
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    enum class AppBarState { EXPANDED, COLLAPSED, IDLE }

    private var currentState = AppBarState.IDLE

<<<<<<< HEAD
    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        val state = when {
            offset == 0 -> AppBarState.EXPANDED
            abs(offset) >= appBarLayout.totalScrollRange -> AppBarState.COLLAPSED
=======
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val state = when {
            verticalOffset == 0 -> AppBarState.EXPANDED
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> AppBarState.COLLAPSED
>>>>>>> 3ab6e7c90e11d1fd6d37fc6788cd5324679970d9
            else -> AppBarState.IDLE
        }
        if (state != currentState) {
            currentState = state
            onStateChanged(appBarLayout, state)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarState)
}
