/*
 * When run, calls updateVisibility on the stored VisibilityCallbackLinearLayoutManager, so a
 * layout refresh can be posted as a task. The constructor only stores the manager and kind. Each
 * run branch first passes the manager to Intrinsics.checkNotNullParameter, so a null manager is
 * caught when the task runs, not when it is built.
 */
package app.itemvisibility;

import com.norronex.ui.view.recycler.VisibilityCallbackLinearLayoutManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every kind, including values outside 0 to 4, ends in the same updateVisibility call on the stored
 * manager, so kind never changes behaviour.
 */
public final class LayoutUpdateTask implements Runnable
{
    public final int kind;
    public final VisibilityCallbackLinearLayoutManager layoutManager;

    /**
     * Accepts a null manager without complaint, and every switch branch stores it unchanged.
     */
    public LayoutUpdateTask(final VisibilityCallbackLinearLayoutManager layoutManager, final int kind) {
        this.kind = kind;
        switch (kind) {
            default: {
                this.layoutManager = layoutManager;
                break;
            }
            case 4: {
                this.layoutManager = layoutManager;
                break;
            }
            case 3: {
                this.layoutManager = layoutManager;
                break;
            }
            case 2: {
                this.layoutManager = layoutManager;
                break;
            }
            case 1: {
                this.layoutManager = layoutManager;
                break;
            }
            case 0: {
                this.layoutManager = layoutManager;
                break;
            }
        }
    }

    @Override
    public final void run() {
        // A task can run many times. Each run repeats the null check and the update against the
        // same manager.
        switch (this.kind) {
            default: {
                final VisibilityCallbackLinearLayoutManager layoutManager = this.layoutManager;
                // Throws, reporting the name "this$0", if the stored manager is null, so
                // updateVisibility is never called on null.
                Intrinsics.checkNotNullParameter(layoutManager, "this$0");
                layoutManager.updateVisibility();
                return;
            }
            case 4: {
                final VisibilityCallbackLinearLayoutManager layoutManager2 = this.layoutManager;
                Intrinsics.checkNotNullParameter(layoutManager2, "this$0");
                layoutManager2.updateVisibility();
                return;
            }
            case 3: {
                final VisibilityCallbackLinearLayoutManager layoutManager3 = this.layoutManager;
                Intrinsics.checkNotNullParameter(layoutManager3, "this$0");
                layoutManager3.updateVisibility();
                return;
            }
            case 2: {
                final VisibilityCallbackLinearLayoutManager layoutManager4 = this.layoutManager;
                Intrinsics.checkNotNullParameter(layoutManager4, "this$0");
                layoutManager4.updateVisibility();
                return;
            }
            case 1: {
                final VisibilityCallbackLinearLayoutManager layoutManager5 = this.layoutManager;
                Intrinsics.checkNotNullParameter(layoutManager5, "this$0");
                layoutManager5.updateVisibility();
                return;
            }
            case 0: {
                final VisibilityCallbackLinearLayoutManager layoutManager6 = this.layoutManager;
                Intrinsics.checkNotNullParameter(layoutManager6, "this$0");
                layoutManager6.updateVisibility();
                return;
            }
        }
    }
}
