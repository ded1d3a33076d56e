/*
 * Extends the app bar's nested-scroll behavior so that, during a non-touch pre-scroll, a fling
 * still running on the bar's own scroller is aborted, and when the bar's offset is zero the
 * scrolling child's nested scroll is stopped as well; the stock pre-scroll handling then runs as
 * usual.
 */
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.ViewCompat;

@Keep
public class FixAppBarLayoutBounceBehavior extends AppBarLayout.Behavior {
  public FixAppBarLayoutBounceBehavior() {}

  /**
   * CoordinatorLayout uses this (Context, AttributeSet) form when it inflates a behavior named in
   * a layout attribute.
   */
  public FixAppBarLayoutBounceBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onNestedPreScroll(
      CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
    // type 1 is a non-touch (fling) scroll: stop the running fling once the bar is fully expanded
    if (type == 1 && scroller != null) {
      // computeScrollOffset returns true only while the scroller's animation is unfinished, so the
      // abort happens just then.
      if (scroller.computeScrollOffset()) {
        scroller.abortAnimation();
      }
      if (getTopAndBottomOffset() == 0) {
        if (target instanceof NestedScrollingChild2) {
          ((NestedScrollingChild2) target).stopNestedScroll(type);
        } else {
          if (type == 0) {
            ViewCompat.stopNestedScroll(target);
          }
        }
      }
    }

    super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
  }
}
