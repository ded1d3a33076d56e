package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.king.view.circleprogressview.CircleProgressView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the drawer screen layout. The constructor takes every view of the layout but
 * keeps only some as fields. mainPager, flGlobalPlayView, leftDrawer, spaceStatusBar, topBar and
 * viewNavigationBar are accepted but can't be reached through this binding.
 */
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

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView titleView;

  public DrawerLayoutBinding(@NonNull DrawerLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout mainPager,
      @NonNull CircleProgressView progressView, @NonNull DrawerLayout secondaryDrawer,
      @NonNull FrameLayout flGlobalPlayView, @NonNull ImageView imageView,
      @NonNull LinearLayout leftDrawer, @NonNull LinearLayout linearLayout,
      @NonNull LottieAnimationView animationView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager, @NonNull View spaceStatusBar, @NonNull Space spacer,
      @NonNull TextView titleView, @NonNull ConstraintLayout topBar,
      @NonNull View viewNavigationBar) {
    // getRoot returns rootView, so it must be the outermost view. secondaryDrawer is a separate
    // DrawerLayout field and is never returned as the root.
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.progressView = progressView;
    this.secondaryDrawer = secondaryDrawer;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.animationView = animationView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.spacer = spacer;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
