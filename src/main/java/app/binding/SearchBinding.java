/*
 * Holds thirteen already-found views under a ConstraintLayout root: an EditText, two image views,
 * a RecyclerView, a TabLayout, two text views, a ViewPager2 and several layouts and spacers. The
 * constructor keeps ten of them, and getRoot returns the root argument.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class SearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout listLayout;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * bottomLayout, spacer and statusBarSpacer are accepted but not stored; spacer is typed as a
   * plain View while statusBarSpacer is a Space.
   */
  public SearchBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottomLayout,
      @NonNull ConstraintLayout listLayout, @NonNull EditText searchInput,
      @NonNull ImageView clearButton, @NonNull ImageView iconView,
      @NonNull RecyclerView recyclerView, @NonNull View spacer,
      @NonNull Space statusBarSpacer, @NonNull TabLayout tabLayout, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.listLayout = listLayout;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.iconView = iconView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
