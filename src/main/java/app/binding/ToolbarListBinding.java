/*
 * Serves several layouts through one class: each constructor stores a root and two children in
 * untyped fields and sets variant to 0, 1, 3 or 4. bind builds variant 4 from an already-inflated
 * root by finding R.id.common_toolbar and R.id.space_status_bar. inflate builds variant 3 from the
 * paging_example_fragment layout. getRoot casts first according to variant, while getFeedList and
 * getSwipeRefresh cast second and third without checking variant.
 */
package app.binding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import fm.kaka.android.R;
import app.ui.util.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ToolbarListBinding implements ViewBinding {
  // Tells which constructor built this binding and so what type the root view has.
  public final int variant;

  /**
   * A ConstraintLayout in variants 0, 1 and 4, and a SwipeRefreshLayout in variant 3.
   */
  @NonNull
  public final Object first;

  /**
   * A RecyclerView in variants 0 and 3, a LinearLayout in 1 and a Toolbar in 4.
   */
  @NonNull
  public final Object second;

  /**
   * A DotsIndicator in variant 0, a TextView in 1, the root SwipeRefreshLayout again in 3 and a
   * Space in 4.
   */
  @NonNull
  public final Object third;

  public ToolbarListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull DotsIndicator indicator) {
    variant = 0;
    this.first = rootView;
    this.second = recyclerView;
    this.third = indicator;
  }

  public ToolbarListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout drawer,
      @NonNull TextView navTitle) {
    variant = 1;
    this.first = rootView;
    this.second = drawer;
    this.third = navTitle;
  }

  public ToolbarListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView rootRecycler, @NonNull SwipeRefreshLayout rootRefresh) {
    variant = 3;
    this.first = rootView;
    this.second = rootRecycler;
    this.third = rootRefresh;
  }

  public ToolbarListBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull Space viewStatusBar) {
    variant = 4;
    this.first = rootView;
    this.second = toolbar;
    this.third = viewStatusBar;
  }

  /**
   * Expects rootView to be a ConstraintLayout that contains both IDs; the result is always variant
   * 4.
   */
  @NonNull
  public static ToolbarListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup; e.g. with common_toolbar present but no space_status_bar, the
    // second check breaks and space_status_bar is named.
    missingId: {
      id = R.id.common_toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, R.id.common_toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.space_status_bar;
      Space spaceStatusBar = (Space) ViewFinder.findChildViewById(rootView, R.id.space_status_bar);
      if (spaceStatusBar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ToolbarListBinding((ConstraintLayout) rootView, toolbar, spaceStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Builds variant 3 from the paging example page: a SwipeRefreshLayout root, which is also the
   * refresh view, around the feed list.
   */
  @NonNull
  public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root manually keeps root as the layout's
    // own root for the lookup below.
    View root = inflater.inflate(R.layout.paging_example_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // With a single lookup, a missing feed_list throws right here instead of using the labelled
    // block that bind uses.
    RecyclerView feedList = ViewFinder.findChildViewById(root, R.id.feed_list);
    if (feedList == null) {
      String missingId = root.getResources().getResourceName(R.id.feed_list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the layout's root is not a SwipeRefreshLayout; the
    // same object fills first and third.
    return new ToolbarListBinding((SwipeRefreshLayout) root, feedList, (SwipeRefreshLayout) root);
  }

  /** Variant 3's list. */
  @NonNull
  public RecyclerView getFeedList() {
    // Casts without checking variant; it succeeds in variants 0 and 3, where second is a
    // RecyclerView.
    return (RecyclerView) second;
  }

  /** Variant 3's refresh view. */
  @NonNull
  public SwipeRefreshLayout getSwipeRefresh() {
    // Casts without checking variant; it succeeds only when third is a SwipeRefreshLayout, as in
    // variant 3.
    return (SwipeRefreshLayout) third;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    // Casts first to ConstraintLayout whatever the variant, so on variant 3 it throws
    // ClassCastException.
    switch (variant) {
      case 0:
        return (ConstraintLayout) first;

      case 1:
        return (ConstraintLayout) first;

      default:
        return (ConstraintLayout) first;
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    // Variant 3 returns first directly, which avoids getRootLayout's ConstraintLayout cast;
    // variant 4 falls to the default case and goes through getRootLayout.
    switch (variant) {
      case 0:
        return getRootLayout();

      case 1:
        return getRootLayout();

      case 2:
        return (LinearLayout) first;

      case 3:
        return (SwipeRefreshLayout) first;

      default:
        return getRootLayout();
    }
  }
}
