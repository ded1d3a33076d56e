/*
 * Binds mine_fragment_star_user: an included title bar, a tab layout, a spacer view and a
 * ViewPager2. inflate builds the views and hands the root to bind. bind finds the views in order.
 * The included title bar is wrapped in its own TitleLayoutBinding. A missing ID ends in a
 * NullPointerException naming it.
 */
package databinding;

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
import titlebar.TitleLayoutBinding;

public final class StarUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A nested binding for the included title layout, not a view; its views are reached through its
   * own fields.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final View viewSpec;

  /**
   * Public, so a caller with a ready TitleLayoutBinding and views can build this without a lookup.
   */
  public StarUserBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabLayout, @NonNull TitleLayoutBinding titleLayout,
      @NonNull View viewSpec) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.viewSpec = viewSpec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching applies its layout params; attaching below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_fragment_star_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so a missing title layout is reported before any of the other three
      // views.
      id = R.id.title_layout;
      View titleLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutView == null) {
        break missingId;
      }
      // Only the include's root is checked here; its inner views are bound by
      // TitleLayoutBinding.bind, whose failures are not turned into this method's message.
      TitleLayoutBinding titleLayout = TitleLayoutBinding.bind(titleLayoutView);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_spec;
      View viewSpec = ViewBindings.findChildViewById(rootView, id);
      if (viewSpec == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the lookup order differs from the constructor's
      // argument order.
      return new StarUserBinding((LinearLayout) rootView, pager, tabLayout, titleLayout, viewSpec);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
