/*
 * Binds the main_book_rank_all_fragment layout, a LinearLayout root with a TabLayout named tabs
 * and a ViewPager2 named vpContainer. Inflate passes its new root to bind, which finds both
 * children and fails with an exception naming whichever is missing. The binding only looks the
 * views up; nothing here links the tabs to the pager.
 */
package fm.kaka.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import fm.kaka.android.R;

public final class MainBookRankAllFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 vpContainer;

  private MainBookRankAllFragmentBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs,
      @NonNull ViewPager2 vpContainer) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBookRankAllFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBookRankAllFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches by itself; addView below attaches only when attachToParent is true.
    View root = inflater.inflate(R.layout.main_book_rank_all_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBookRankAllFragmentBinding bind(@NonNull View rootView) {
    int id;
    // tabs is looked up first, so when both views are missing the message names tabs; id moves on
    // to vp_container only after tabs is found.
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager2 vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      return new MainBookRankAllFragmentBinding((LinearLayout) rootView, tabs, vpContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
