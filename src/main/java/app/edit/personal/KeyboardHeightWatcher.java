/*
 * Shrinks the activity's content view to the visible window area while the soft keyboard covers
 * much of the screen, and restores its first measured height when the keyboard goes away. The
 * constructor finds the first child of the content frame and registers a global-layout listener on
 * it. On each layout pass the listener works out the visible height and compares it with the last
 * value it saw. When that height changes, it sets the view's layout height and requests a new
 * layout.
 */
package app.edit.personal;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardHeightWatcher {
    public Activity activity;
    public FrameLayout.LayoutParams contentParams;
    public View contentView;
    /**
     * The first layout pass records the content view's height as the full height, so it must
     * happen before any keyboard is shown.
     */
    public boolean firstLayout = true;
    public int fullHeight;
    public int lastVisibleHeight;

    public KeyboardHeightWatcher(Activity activity) {
        this.activity = activity;
        this.contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (KeyboardHeightWatcher.this.firstLayout) {
                    KeyboardHeightWatcher.this.fullHeight = KeyboardHeightWatcher.this.contentView.getHeight();
                    KeyboardHeightWatcher.this.firstLayout = false;
                }
                Activity watchedActivity = KeyboardHeightWatcher.this.activity;
                Rect rect = new Rect();
                watchedActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int statusBarTop = rect.top;
                Rect rect2 = new Rect();
                KeyboardHeightWatcher.this.contentView.getWindowVisibleDisplayFrame(rect2);
                // The visible frame's height plus the top inset of the decor view's visible frame,
                // which counts the status bar area as visible.
                int visibleHeight = (statusBarTop + rect2.bottom) - rect2.top;
                // Unchanged heights skip requestLayout, which stops the listener from
                // re-triggering itself on every layout pass.
                if (visibleHeight != KeyboardHeightWatcher.this.lastVisibleHeight) {
                    int height = KeyboardHeightWatcher.this.contentView.getRootView().getHeight();
                    int coveredHeight = height - visibleHeight;
                    // Treated as an open keyboard once more than a quarter of the screen is covered.
                    if (coveredHeight > height / 4) {
                        KeyboardHeightWatcher.this.contentParams.height = (height - coveredHeight) + 0;
                    } else {
                        KeyboardHeightWatcher.this.contentParams.height = KeyboardHeightWatcher.this.fullHeight;
                    }
                    KeyboardHeightWatcher.this.contentView.requestLayout();
                    KeyboardHeightWatcher.this.lastVisibleHeight = visibleHeight;
                }
            }
        });
        // Assigned after the listener is registered, which works because the listener reads it
        // only on a later layout pass.
        this.contentParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
    }
}
