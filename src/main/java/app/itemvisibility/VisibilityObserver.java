/*
 * Lifecycle observer that hands each lifecycle event and its owner to the static
 * VisibilityCallbackGridLayoutManager.onLifecycleEvent, together with the stored manager. The
 * switch has only a default branch, so kind never changes what happens.
 */
package app.itemvisibility;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.norronex.ui.view.recycler.VisibilityCallbackGridLayoutManager;

public final class VisibilityObserver implements LifecycleEventObserver
{
    public final int kind;
    /**
     * Passed as the first argument on every event, so one observer always targets this one
     * manager.
     */
    public final VisibilityCallbackGridLayoutManager layoutManager;

    public VisibilityObserver(final VisibilityCallbackGridLayoutManager layoutManager, final int kind) {
        this.kind = kind;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onStateChanged(final LifecycleOwner lifecycleOwner, final Lifecycle.Event event) {
        switch (this.kind) {
            default: {
                VisibilityCallbackGridLayoutManager.onLifecycleEvent(this.layoutManager, lifecycleOwner, event);
                return;
            }
        }
    }
}
