/*
 * Inflates and binds the drawer_layout layout, whose root must be a DrawerLayout holding fifteen
 * required child views, among them tabs, a ViewPager2, a progress view and a Lottie animation.
 * inflate creates the tree without attaching, adds it to the parent itself when asked and hands
 * the root to bind. bind finds each ID in a fixed order and throws with the name of the first one
 * it cannot find. Only part of the found views are kept as fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.king.view.circleprogressview.CircleProgressView;

import app.ui.util.ViewFinder;
import fm.kaka.android.R;
import androidx.viewbinding.ViewBinding;

public final class DrawerLayoutBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CircleProgressView progressView;

  @NonNull
  public final DrawerLayout secondaryDrawer;

  @NonNull
  public final ImageView imageView;

  /**
   * The LinearLayout found under R.id.ll_menu_container.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TabLayout mainTabs;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The Space under R.id.spacer; it is separate from the space_status_bar view, which is required
   * but not kept.
   */
  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView titleView;

  /**
   * Takes seventeen arguments in bind's lookup order, with the root added first and again as
   * secondaryDrawer. Eleven are stored; mainPager, flGlobalPlayView, leftDrawer, spaceStatusBar,
   * topBar and viewNavigationBar are accepted but not kept.
   */
  public DrawerLayoutBinding(@NonNull DrawerLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout mainPager,
      @NonNull CircleProgressView progressView, @NonNull DrawerLayout secondaryDrawer,
      @NonNull FrameLayout flGlobalPlayView, @NonNull ImageView imageView,
      @NonNull LinearLayout leftDrawer, @NonNull LinearLayout linearLayout,
      @NonNull LottieAnimationView animationView, @NonNull TabLayout mainTabs,
      @NonNull ViewPager2 viewPager, @NonNull View spaceStatusBar, @NonNull Space spacer,
      @NonNull TextView titleView, @NonNull ConstraintLayout topBar,
      @NonNull View viewNavigationBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.progressView = progressView;
    this.secondaryDrawer = secondaryDrawer;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.animationView = animationView;
    this.mainTabs = mainTabs;
    this.viewPager = viewPager;
    this.spacer = spacer;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root manually below keeps root as the
    // layout's own root, which is the view bind searches and casts.
    View root = inflater.inflate(R.layout.drawer_layout, parent, false);
    if (attachToParent) {
      // Passing a null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root DrawerLayout is also the secondaryDrawer, the drawer the menu panel slides out of.
   */
  @NonNull
  public static DrawerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so the break leaves it naming the first view not found; e.g.
    // a layout without main_tabs passes eight lookups, fails on the ninth and reports main_tabs.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.main_pager;
      ConstraintLayout mainPager = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (mainPager == null) {
        break missingId;
      }

      id = R.id.progress_view;
      CircleProgressView progressView = (CircleProgressView) ViewFinder.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.fl_global_play_view;
      FrameLayout flGlobalPlayView = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (flGlobalPlayView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.left_drawer;
      LinearLayout leftDrawer = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (leftDrawer == null) {
        break missingId;
      }

      id = R.id.ll_menu_container;
      LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.main_tabs;
      TabLayout mainTabs = (TabLayout) ViewFinder.findChildViewById(rootView, id);
      if (mainTabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.space_status_bar;
      // Looked up as a plain View, so any view type under this ID satisfies the check and no cast
      // can fail here.
      View spaceStatusBar = ViewFinder.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = (Space) ViewFinder.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.space_navigation_bar;
      View viewNavigationBar = ViewFinder.findChildViewById(rootView, id);
      if (viewNavigationBar == null) {
        break missingId;
      }
      // Both DrawerLayout casts apply to the same root, so a root of another type fails with
      // ClassCastException before the binding exists.
      return new DrawerLayoutBinding((DrawerLayout) rootView, contentLayout, mainPager, progressView, (DrawerLayout) rootView, flGlobalPlayView, imageView, leftDrawer, linearLayout, animationView, mainTabs, viewPager, spaceStatusBar, spacer, titleView, topBar, viewNavigationBar);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
