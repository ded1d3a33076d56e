/*
 * Grid layout manager that reports which items are visible through a VisibleItemTracker built by
 * track(). It keeps the attached RecyclerView in recyclerView from onAttachedToWindow until
 * onDetachedFromWindow. Every scroll step and adapter change calls updateVisibility(), which
 * passes that view to the tracker. clear() asks the tracker to release everything; it runs on
 * detach, when track() switches to a different callback, and on pause in onLifecycleEvent.
 * observe() registers lifecycleObserver, which each constructor builds, on the given Lifecycle.
 */
package com.norronex.ui.view.recycler

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.itemvisibility.VisibilityObserver as VisibilityLifecycleObserver
import app.itemvisibility.VisibleItemTracker

class VisibilityCallbackGridLayoutManager : GridLayoutManager, VisibleItemTracker.VisibilityObserver {

    /**
     * The field has no initializer, so every constructor must assign it.
     */
    var lifecycleObserver: LifecycleObserver
    /**
     * This stays null until track() gets a non-null callback, and track(null) makes it null again.
     * While it is null, clear() and updateVisibility() do nothing.
     */
    var visibilityCallback: VisibleItemTracker? = null
    /**
     * This is non-null only while the manager is attached. Before attach and after detach,
     * updateVisibility() hands the tracker null.
     */
    var recyclerView: RecyclerView? = null


    companion object {
        /**
         * Pause releases the tracked items and resume recomputes them from the current layout.
         * Every other event is ignored.
         */
        @JvmStatic
        fun onLifecycleEvent(
            layoutManager: VisibilityCallbackGridLayoutManager,
            owner: LifecycleOwner,
            event: Lifecycle.Event
        ) {
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    layoutManager.clear()
                }

                Lifecycle.Event.ON_RESUME -> {
                    layoutManager.updateVisibility()
                }

                else -> {}
            }

        }
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // RecyclerView uses this four-argument form when a layout manager is named in XML.
        lifecycleObserver = VisibilityLifecycleObserver(this, 1)
    }

    constructor(
        context: Context,
        spanCount: Int,
        orientation: Int,
        reverseLayout: Boolean
    ) : super(context, spanCount, orientation, reverseLayout) {
        lifecycleObserver = VisibilityLifecycleObserver(this, 0)
    }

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
     * The old tracker's items are released only when the callback changes. Even so, a fresh
     * tracker with the given visibility replaces the old one on every call, and visibility is
     * recomputed at once. Passing null stops tracking.
     */
    override fun track(callback: VisibleItemTracker.ItemVisibilityCallback?, visibility: Float) {
        if (visibilityCallback?.callback != callback) {
            clear()
        }
        visibilityCallback = if (callback == null) {
            null
        } else {
            VisibleItemTracker(
                callback,
                visibility
            )
        }
        updateVisibility()
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        // This stores the view that updateVisibility() later passes to the tracker.
        this.recyclerView = view
        super.onAttachedToWindow(view)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        // Releases before dropping the reference. Later updateVisibility() calls then pass null.
        clear()
        recyclerView = null
    }

    /**
     * The span index and span group caches hold values per adapter position, so an insert makes
     * them stale. They are dropped before visibility is recomputed against the new positions.
     */
    override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        spanSizeLookup.invalidateSpanIndexCache()
        spanSizeLookup.invalidateSpanGroupIndexCache()
        updateVisibility()
    }

    /**
     * Unlike the other item callbacks, this one posts the update to the view's message queue
     * instead of running it inline, so it runs after this callback returns.
     */
    override fun onItemsChanged(recyclerView: RecyclerView) {
        spanSizeLookup.invalidateSpanIndexCache()
        spanSizeLookup.invalidateSpanGroupIndexCache()
        recyclerView.post { updateVisibility() }
    }

    override fun onItemsMoved(recyclerView: RecyclerView, from: Int, to: Int, itemCount: Int) {
        spanSizeLookup.invalidateSpanIndexCache()
        spanSizeLookup.invalidateSpanGroupIndexCache()
        updateVisibility()
    }

    override fun onItemsRemoved(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        spanSizeLookup.invalidateSpanIndexCache()
        spanSizeLookup.invalidateSpanGroupIndexCache()
        updateVisibility()
    }

    /**
     * This relies on super rather than dropping the span caches here, because updated items keep
     * their positions.
     */
    override fun onItemsUpdated(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsUpdated(recyclerView, positionStart, itemCount)
        updateVisibility()
    }

    override fun scrollHorizontallyBy(
        offset: Int,
        recycle: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        // Runs after super applies the offset, so visibility reflects the layout after this
        // scroll step.
        val scrolled = super.scrollHorizontallyBy(offset, recycle, state)
        updateVisibility()
        return scrolled
    }

    /**
     * The order matches the horizontal case: super scrolls first, and its consumed distance is
     * returned unchanged.
     */
    override fun scrollVerticallyBy(offset: Int, recycle: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = super.scrollVerticallyBy(offset, recycle, state)
        updateVisibility()
        return scrolled
    }
}
