/*
 * Linear layout manager that reports which items are visible through a VisibleItemTracker built by
 * track(). Scroll steps recompute visibility inline. Adapter changes instead post a
 * LayoutUpdateTask to the RecyclerView, so the update runs after the callback returns.
 * recyclerView is set only while the manager is attached. clear() releases tracked items on
 * detach, on lifecycle pause and when track() switches callbacks. Once observe() registers
 * lifecycleObserver, resume schedules a delayed update and pause cancels it.
 */
package com.norronex.ui.view.recycler

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.itemvisibility.LayoutUpdateTask
import app.itemvisibility.VisibleItemTracker

class VisibilityCallbackLinearLayoutManager : LinearLayoutManager,
    VisibleItemTracker.VisibilityObserver {

    /**
     * The observer is built at declaration, so all three constructors get it. It holds one update
     * task, so the exact instance posted on resume can be removed on pause.
     */
    var lifecycleObserver: LifecycleObserver = object : LifecycleEventObserver {

        private val updateTask = LayoutUpdateTask(this@VisibilityCallbackLinearLayoutManager, 5)

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    // This cancels a resume update still waiting out its delay, so it cannot run
                    // after the pause has released everything.
                    recyclerView?.removeCallbacks(updateTask)
                    clear()
                }

                Lifecycle.Event.ON_RESUME -> {
                    // The update waits 300 ms. With no attached view nothing is posted, and that
                    // resume brings no update.
                    recyclerView?.postDelayed(
                        updateTask,
                        300L
                    )
                }

                else -> {}
            }
        }

    }

    /**
     * This stays null until track() gets a non-null callback. While it is null, clear() and
     * updateVisibility() do nothing.
     */
    var visibilityCallback: VisibleItemTracker? = null
    /**
     * This is non-null only between onAttachedToWindow and onDetachedFromWindow. Item callbacks
     * post to the view they receive, not to this field.
     */
    var recyclerView: RecyclerView? = null

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        @RecyclerView.Orientation orientation: Int,
        reverseLayout: Boolean
    ) : super(context, orientation, reverseLayout)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun clear() {
        visibilityCallback?.releaseAll()
    }

    override fun observe(lifecycle: Lifecycle) {
        lifecycle.addObserver(lifecycleObserver)
    }

    override fun updateVisibility() {
        visibilityCallback?.updateVisibility(recyclerView)
    }

    /**
     * Items are released only when the callback differs from the current one. A new tracker still
     * replaces the old one on every call, and visibility is recomputed immediately. Passing null
     * ends tracking.
     */
    override fun track(callback: VisibleItemTracker.ItemVisibilityCallback?, visibility: Float) {
        if (visibilityCallback?.callback != callback) {
            clear()
        }
        visibilityCallback = if (callback == null) {
            null
        } else {
            VisibleItemTracker(callback, visibility)
        }
        updateVisibility()
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        recyclerView = view
        super.onAttachedToWindow(view)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        // super runs first, then the tracker is released while the view reference is still held,
        // and only after that is the reference dropped.
        super.onDetachedFromWindow(view, recycler)
        clear()
        recyclerView = null
    }

    override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsAdded(recyclerView, positionStart, itemCount)
        // super runs first, then the update is posted instead of run inline. Each kind of change
        // passes its own code to LayoutUpdateTask.
        recyclerView.post(LayoutUpdateTask(this, 1))
    }

    override fun onItemsChanged(recyclerView: RecyclerView) {
        super.onItemsChanged(recyclerView)
        // After a whole data set change, the update is likewise deferred until this callback has
        // returned.
        recyclerView.post(LayoutUpdateTask(this, 4))
    }

    override fun onItemsMoved(recyclerView: RecyclerView, from: Int, to: Int, itemCount: Int) {
        super.onItemsMoved(recyclerView, from, to, itemCount)
        recyclerView.post(LayoutUpdateTask(this, 2))
    }

    override fun onItemsRemoved(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsRemoved(recyclerView, positionStart, itemCount)
        recyclerView.post(LayoutUpdateTask(this, 3))
    }

    override fun onItemsUpdated(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsUpdated(recyclerView, positionStart, itemCount)
        recyclerView.post(LayoutUpdateTask(this, 0))
    }

    override fun scrollHorizontallyBy(
        offset: Int,
        recycle: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        // Visibility is recomputed after super moves the views by offset.
        val scrolled = super.scrollHorizontallyBy(offset, recycle, state)
        // Visibility is read from the views in their new places. The distance super consumed is
        // passed back unchanged.
        updateVisibility()
        return scrolled
    }

    /**
     * This follows the same order as the horizontal case: super scrolls, then visibility is
     * recomputed.
     */
    override fun scrollVerticallyBy(offset: Int, recycle: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = super.scrollVerticallyBy(offset, recycle, state)
        updateVisibility()
        return scrolled
    }

}
