/*
 * Hides a floating action button while content scrolls down and shows it again when content
 * scrolls up, driven by CoordinatorLayout's nested scroll callbacks. onStartNestedScroll accepts
 * vertical scrolls so that onNestedScroll is delivered. There, a positive consumed vertical
 * distance fades the button out and slides it down, and a negative one fades it back in at its
 * resting position. The hidden flag is handed to the visibility listener through this instance,
 * and while it is true no new hide animation starts.
 */
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import listener.FabVisibilityListener;

public class FloatingActionButtonBehavior extends FloatingActionButton.Behavior {
  public boolean hidden = false;

  public FloatingActionButtonBehavior() {}

  public FloatingActionButtonBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onAttachedToLayoutParams(CoordinatorLayout.LayoutParams lp) {
    super.onAttachedToLayoutParams(lp);
  }

  @Override
  public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int axes, int type) {
    // axis 2 is vertical scrolling
    return 2 == axes || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
  }

  @Override
  public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
    if (dyConsumed > 0 && !hidden) {
      ViewPropertyAnimatorCompat vpa = ViewCompat.animate(child);
      vpa.alpha(0F);
      int height = child.getHeight();
      ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
      // The offset is the button's height plus its bottom margin, so a 56 px button with a 16 px
      // margin moves down 72 px; layout params without margins add 0.
      vpa.translationY(height + (layoutParams instanceof ViewGroup.MarginLayoutParams
          ? ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin : 0));
      View animatedView = child;
      if (animatedView != null) {
        animatedView.animate().withLayer();
      }

      FabVisibilityListener listener = new FabVisibilityListener(this);
      View listenedView = child;
      if (listenedView != null) {
        vpa.setListener(listener);
      }

      vpa.start();
    } else if (dyConsumed < 0) {
      ViewPropertyAnimatorCompat vpa = ViewCompat.animate(child);
      vpa.alpha(1F);
      vpa.translationY(0F);
      View animatedView = child;
      if (animatedView != null) {
        animatedView.animate().withLayer();
      }

      // Clearing the listener stops a listener left from an earlier hide animation from reacting
      // to this show animation.
      vpa.setListener(null);

      vpa.start();
    }

    super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
  }
}
