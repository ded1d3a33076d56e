/*
 * Binds the main_book_fragment layout: inflate creates the view tree, optionally attaches it to a
 * parent and passes the root to bind, which checks nine child views in a fixed order before
 * building the binding. Several views are exposed under two field names: tvTitleSearch is
 * subtitleView, ivTitleMenu is badgeImage, ivNotification is coverImage and recyclerView is
 * listView. A change made through either name therefore reaches one view. The head container,
 * badge layout and status-bar spacer must exist for bind to succeed, but they are not kept as
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import app.ui.util.ViewFinder;
import fm.kaka.android.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norronex.ui.view.ContentContainer;

import androidx.viewbinding.ViewBinding;

public final class ContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The ContentContainer found under R.id.content_container.
   */
  @NonNull
  public final ContentContainer contentContainer;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final RecyclerView listView;

  /**
   * Holds the TextView found under R.id.tv_red_point.
   */
  @NonNull
  public final TextView titleView;

  /**
   * Holds the TextView found under R.id.tv_title_search; the same object as tvTitleSearch.
   */
  @NonNull
  public final TextView subtitleView;

  /** The title bar's names for the same views: search entry, menu, notification and list. */
  @NonNull
  public final TextView tvTitleSearch;

  @NonNull
  public final ImageView ivTitleMenu;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameters follow bind's lookup order: coverImage is the iv_notification view and iconView is
   * the iv_title_menu view.
   */
  public ContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentContainer recyclerViewContainer, @NonNull FrameLayout headContainer,
      @NonNull ImageView coverImage, @NonNull ImageView iconView,
      @NonNull LinearLayout badgeLayout, @NonNull RecyclerView listView,
      @NonNull Space spacer, @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.contentContainer = recyclerViewContainer;
    this.coverImage = coverImage;
    this.badgeImage = iconView;
    this.listView = listView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    // These four assignments reuse references already stored above, so each pair of fields points
    // at one view instance.
    this.tvTitleSearch = subtitleView;
    this.ivTitleMenu = iconView;
    this.ivNotification = coverImage;
    this.recyclerView = listView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root itself below. That way bind always
    // receives the layout's own root rather than the parent that inflate would return when
    // attaching.
    View root = inflater.inflate(R.layout.main_book_fragment, parent, false);
    if (attachToParent) {
      // parent is annotated nullable, but passing null together with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view the layout lacks. */
  @NonNull
  public static ContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so the first null breaks out with id naming that
    // view; e.g. a layout lacking ll_badge passes four lookups and the message names ll_badge.
    missingId: {
      id = R.id.content_container;
      ContentContainer recyclerViewContainer = ViewFinder.findChildViewById(rootView, id);
      if (recyclerViewContainer == null) {
        break missingId;
      }
      id = R.id.head_container;
      FrameLayout headContainer = ViewFinder.findChildViewById(rootView, id);
      if (headContainer == null) {
        break missingId;
      }
      id = R.id.iv_notification;
      ImageView coverImage = ViewFinder.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }
      id = R.id.iv_title_menu;
      ImageView iconView = ViewFinder.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = R.id.ll_badge;
      LinearLayout badgeLayout = ViewFinder.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView listView = ViewFinder.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }
      id = R.id.space_status_bar;
      Space spacer = ViewFinder.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }
      id = R.id.tv_red_point;
      TextView titleView = ViewFinder.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.tv_title_search;
      TextView subtitleView = ViewFinder.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }
      // The root cast requires the layout's root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new ContentBinding((ConstraintLayout) rootView, recyclerViewContainer, headContainer, coverImage, iconView, badgeLayout, listView, spacer, titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
