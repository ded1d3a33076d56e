/*
 * Stores a ContentContainer root, a TabLayout and a ViewPager2. The constructor also requires a
 * second container, vHead, and a view, vHeadBg, but does not keep them. getRoot returns the root
 * argument, and callers find all views before constructing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.norronex.ui.view.ContentContainer;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final ContentContainer rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public TabPagerBinding(@NonNull ContentContainer rootView,
      @NonNull ContentContainer vHead, @NonNull TabLayout tabLayout,
      @NonNull View vHeadBg, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
