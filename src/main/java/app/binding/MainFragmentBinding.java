/*
 * Binds the main_fragment layout: a title bar with a menu button, a search field, a notification
 * icon and a red-point text, above a TabLayout and a ViewPager. inflate creates the layout and
 * passes its root to bind. bind looks up seven children in a fixed order and stops at the first
 * one it cannot find, throwing a NullPointerException with that id's resource name. The
 * constructor is private, so inflate and bind are the only ways to get an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import fm.kaka.android.R;

public final class MainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final ImageView ivTitleMenu;

  @NonNull
  public final TextView tvTitleSearch;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final TextView tvRedPoint;

  @NonNull
  public final TabLayout mainTabs;

  @NonNull
  public final ViewPager mainPages;

  /**
   * Takes the root and the seven children, which bind has already checked are not null.
   */
  private MainFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout titleBar,
      @NonNull ImageView ivTitleMenu, @NonNull TextView tvTitleSearch,
      @NonNull ImageView ivNotification, @NonNull TextView tvRedPoint, @NonNull TabLayout mainTabs,
      @NonNull ViewPager mainPages) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivTitleMenu = ivTitleMenu;
    this.tvTitleSearch = tvTitleSearch;
    this.ivNotification = ivNotification;
    this.tvRedPoint = tvRedPoint;
    this.mainTabs = mainTabs;
    this.mainPages = mainPages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout_ attributes get no LayoutParams from a
    // container. The three-argument form takes the container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that bind runs on the inflated root itself; with true, inflate
    // would return parent instead.
    View root = inflater.inflate(R.layout.main_fragment, parent, false);
    if (attachToParent) {
      // Adding to parent happens only when asked. attachToParent true with a null parent fails
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so an early exit from the block leaves it naming the missing
    // view. For example, if iv_notification is absent, the message names iv_notification and the
    // tab and pager lookups are never tried.
    missingId: {
      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.iv_title_menu;
      ImageView ivTitleMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleMenu == null) {
        break missingId;
      }

      id = R.id.tv_title_search;
      TextView tvTitleSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSearch == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.tv_red_point;
      TextView tvRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPoint == null) {
        break missingId;
      }

      id = R.id.main_tabs;
      TabLayout mainTabs = ViewBindings.findChildViewById(rootView, id);
      if (mainTabs == null) {
        break missingId;
      }

      id = R.id.main_pages;
      ViewPager mainPages = ViewBindings.findChildViewById(rootView, id);
      if (mainPages == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; if main_fragment's top element is another view type,
      // this throws a ClassCastException.
      return new MainFragmentBinding((LinearLayout) rootView, titleBar, ivTitleMenu, tvTitleSearch,
          ivNotification, tvRedPoint, mainTabs, mainPages);
    }
    // getResourceName gives the id in package:type/name form, and this line runs only after a
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
