/*
 * Inflates the category_detail_activity layout and checks that five child views exist before
 * wrapping it, keeping only the root LinearLayout and the toolbar as fields. inflate looks up each
 * ID in a fixed order and first stores that ID in id. On the first lookup that returns null, it
 * breaks out of the labelled block and throws with that ID's resource name. The constructor takes
 * all six views, so a binding only exists once every lookup has succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import fm.kaka.android.R;
import app.ui.util.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class CategoryDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores only rootView and toolbar; container, flGlobalPlayView, spaceNavigationBar and
   * spaceStatusBar are required arguments but are not kept.
   */
  public CategoryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull FrameLayout flGlobalPlayView,
      @NonNull View spaceNavigationBar, @NonNull Space spaceStatusBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent; the caller must add it to a hierarchy.
    View root = inflater.inflate(R.layout.category_detail_activity, null, false);
    int id;
    // id is set before each lookup, so a break leaves id naming the view that was not found; e.g.
    // if container is found but fl_global_play_view is not, the exception names
    // fl_global_play_view.
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewFinder.findChildViewById(root, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.fl_global_play_view;
      FrameLayout flGlobalPlayView =
          (FrameLayout) ViewFinder.findChildViewById(root, R.id.fl_global_play_view);
      if (flGlobalPlayView == null) {
        break missingId;
      }

      id = R.id.space_navigation_bar;
      View spaceNavigationBar = ViewFinder.findChildViewById(root, R.id.space_navigation_bar);
      if (spaceNavigationBar == null) {
        break missingId;
      }

      id = R.id.space_status_bar;
      Space spaceStatusBar = (Space) ViewFinder.findChildViewById(root, R.id.space_status_bar);
      if (spaceStatusBar == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, R.id.tool_bar);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new CategoryDetailBinding(
          (LinearLayout) root, container, flGlobalPlayView, spaceNavigationBar, spaceStatusBar,
          toolbar);
    }
    // getResourceName turns the int ID into its package:type/entry name for the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
