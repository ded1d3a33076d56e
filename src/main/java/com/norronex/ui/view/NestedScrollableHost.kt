/*
 * Wraps one scrollable descendant inside a ViewPager2 page and decides, gesture by gesture,
 * whether the pager or that descendant gets the drag. On each intercepted event it looks up the
 * nearest ancestor ViewPager2 and the first ScrollableChild below itself, then checks whether that
 * child can scroll either way along the pager's axis. It steers ownership only through
 * requestDisallowInterceptTouchEvent on its parent. It claims the gesture on ACTION_DOWN, then
 * keeps or releases it on ACTION_MOVE once the weighted drag passes the touch slop. touchStartX
 * and touchStartY carry the down position into the later move events.
 */
package com.norronex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.core.view.ScrollingView as ScrollableChild
import app.ui.insets.ViewGroupChildren
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * A drag must travel farther than this many pixels, after axis weighting, before the move
     * logic decides anything. The value is the system's scaled touch slop.
     */
    var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * These are set on ACTION_DOWN only, so every move in the gesture is measured from the first
     * touch.
     */
    var touchStartX = 0f
    var touchStartY = 0f

    /**
     * orientation uses ViewPager2's values, 0 for horizontal and 1 for vertical, and any other
     * value throws. delta is a finger movement, so its sign is flipped to get the scroll
     * direction. A drag of +12 px gives direction -1, which asks whether the child can scroll back
     * toward its start. With no scrollable child the result is false.
     */
    fun canScroll(orientation: Int, delta: Float): Boolean {
        val direction = -delta.sign.toInt()
        return when (orientation) {
            0 -> getChild()?.canScrollHorizontally(direction)
            1 -> getChild()?.canScrollVertically(direction)
            else -> throw IllegalArgumentException()
        } ?: false
    }

    /**
     * The search is skipped when the host has no children.
     */
    private fun getChild(): View? {
        return if (childCount > 0) {
            findScrollableChild(this)
        } else {
            null
        }
    }

    // Depth-first search for the first ScrollableChild below the given group, or null if none.
    fun findScrollableChild(viewGroup: ViewGroup): View? {
        // Every direct child is checked before any recursion, so a matching direct child wins over
        // a deeper match under an earlier sibling.
        return ViewGroupChildren(viewGroup).find { it is ScrollableChild }
            ?: ViewGroupChildren(viewGroup).filter(ViewGroupPredicate).mapNotNull { findScrollableChild(it as ViewGroup) }
                .firstOrNull()
    }

    /**
     * The walk starts at the parent, so the host itself is never returned. It returns null when no
     * ancestor is a ViewPager2, and then touch handling is left entirely to super.
     */
    private fun getParentViewPager(): ViewPager2? {
        var v: View? = parent as? View
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val orientation = this.getParentViewPager()?.orientation
        if (orientation != null) {
            // Probing with -1 and 1 covers both directions. If the child can scroll neither way,
            // the host changes nothing and the pager handles the gesture as usual.
            if (canScroll(orientation, -1.0f) || canScroll(orientation, 1.0f)) {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchStartX = e.x
                        touchStartY = e.y
                        // The host claims the gesture at once, so the pager cannot take it before
                        // the move logic has enough distance to decide.
                        parent.requestDisallowInterceptTouchEvent(true)
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dx = e.x - touchStartX
                        val dy = e.y - touchStartY
                        val isVpHorizontal = orientation == 0
                        // Movement along the pager's axis is halved, so a drag must lean clearly
                        // that way to count as one. For a horizontal pager with dx 40 and dy 10,
                        // scaledDx is 20 and scaledDy is 10.
                        val scaledDx = dx.absoluteValue * (if (isVpHorizontal) 0.5f else 1.0f)
                        val scaledDy = dy.absoluteValue * (if (isVpHorizontal) 1.0f else 0.5f)
                        if (scaledDx > touchSlop || scaledDy > touchSlop) {
                            // This is true when the weighted drag runs across the pager's axis,
                            // and then the parent may intercept. Otherwise the drag is along the
                            // axis. With the numbers above and a slop of 16, the child keeps the
                            // drag if it can scroll toward its start; if not, the pager takes
                            // over.
                            if (isVpHorizontal == (scaledDy > scaledDx)) {
                                parent.requestDisallowInterceptTouchEvent(false)
                            } else if (canScroll(orientation, if (isVpHorizontal) dx else dy)) {
                                parent.requestDisallowInterceptTouchEvent(true)
                            } else {
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }
                }
            }
        }
        // The return value always comes from super. This method only steers ancestors through
        // requestDisallowInterceptTouchEvent.
        return super.onInterceptTouchEvent(e)
    }

    /**
     * This filters findScrollableChild's recursion down to ViewGroup children, which is what makes
     * its cast to ViewGroup hold.
     */
    object ViewGroupPredicate : (View) -> Boolean {
        override fun invoke(view: View): Boolean {
            return view is ViewGroup
        }
    }
}
