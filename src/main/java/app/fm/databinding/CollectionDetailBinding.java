/*
 * Keeps typed references to the views of the fm_collection_detail layout so callers skip repeated
 * lookups. The inflate methods build the tree from that layout and hand its root to bind, which
 * finds each required child by id in a fixed order and passes all of them to the private
 * constructor. The first id that is not found stops the search with a NullPointerException naming
 * that id. Eight public fields are second names for views already held by other fields, so writing
 * through either name changes the same view.
 */
package app.fm.databinding;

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

import com.norronex.ui.view.ContentContainer;
import fm.kaka.android.R;

/**
 * Immutable once built: every field is final and set only by the constructor, which only bind
 * calls.
 */
public final class CollectionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout topRow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ContentContainer contentContainer;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final ImageView ivCollectionCover;

  @NonNull
  public final TextView tvCollectionName;

  @NonNull
  public final LinearLayout clAuthor;

  @NonNull
  public final ImageView ivAuthorAvatar;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvPlayNum;

  @NonNull
  public final TextView tvSubscribedNum;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvSubscribed;

  /** The same view as contentContainer. */
  @NonNull
  public final ContentContainer stateView;

  /** The same view as ivCollectionCover. */
  @NonNull
  public final ImageView coverView;

  /** The same view as tvCollectionName. */
  @NonNull
  public final TextView titleText;

  /** The same view as ivAuthorAvatar. */
  @NonNull
  public final ImageView authorAvatar;

  /** The same view as tvAuthorName. */
  @NonNull
  public final TextView authorNameText;

  /** The same view as tvPlayNum. */
  @NonNull
  public final TextView playNumText;

  /** The same view as tvSubscribedNum. */
  @NonNull
  public final TextView subNumText;

  /** The same view as tvIntroduction. */
  @NonNull
  public final TextView introductionText;

  /**
   * The eight alias fields are filled from the same arguments as their counterparts, so for
   * example stateView == contentContainer and coverView == ivCollectionCover hold for every
   * instance.
   */
  private CollectionDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout topRow, @NonNull ImageView ivClose, @NonNull ImageView ivShare, @NonNull ContentContainer contentContainer, @NonNull LinearLayout body, @NonNull ImageView ivCollectionCover, @NonNull TextView tvCollectionName, @NonNull LinearLayout clAuthor, @NonNull ImageView ivAuthorAvatar, @NonNull TextView tvAuthorName, @NonNull TextView tvPlayNum, @NonNull TextView tvSubscribedNum, @NonNull TextView tvIntroduction, @NonNull TextView tvSubscribed) {
    this.rootView = rootView;
    this.topRow = topRow;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.contentContainer = contentContainer;
    this.body = body;
    this.ivCollectionCover = ivCollectionCover;
    this.tvCollectionName = tvCollectionName;
    this.clAuthor = clAuthor;
    this.ivAuthorAvatar = ivAuthorAvatar;
    this.tvAuthorName = tvAuthorName;
    this.tvPlayNum = tvPlayNum;
    this.tvSubscribedNum = tvSubscribedNum;
    this.tvIntroduction = tvIntroduction;
    this.tvSubscribed = tvSubscribed;
    // Aliases reuse the objects bind already found, so the 14 lookups in bind cover all 22 public
    // fields with no second search.
    this.stateView = contentContainer;
    this.coverView = ivCollectionCover;
    this.titleText = tvCollectionName;
    this.authorAvatar = ivAuthorAvatar;
    this.authorNameText = tvAuthorName;
    this.playNumText = tvPlayNum;
    this.subNumText = tvSubscribedNum;
    this.introductionText = tvIntroduction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout width and height attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is always false here even when the caller asks to attach: inflate with true
    // would return the parent, not the layout root, and bind needs the root. The parent is still
    // passed so the root gets LayoutParams from it.
    View root = inflater.inflate(R.layout.fm_collection_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; parent is dereferenced directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found, so the message after the block names exactly that view; only when all 14 are
    // found does the return inside run.
    missingId: {
      id = R.id.ll_top;
      LinearLayout topRow = ViewBindings.findChildViewById(rootView, id);
      if (topRow == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.content_container;
      ContentContainer contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.ll_body;
      LinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.iv_collection_cover;
      ImageView ivCollectionCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectionCover == null) {
        break missingId;
      }

      id = R.id.tv_collection_name;
      TextView tvCollectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionName == null) {
        break missingId;
      }

      id = R.id.cl_author;
      LinearLayout clAuthor = ViewBindings.findChildViewById(rootView, id);
      if (clAuthor == null) {
        break missingId;
      }

      id = R.id.iv_author_avatar;
      ImageView ivAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_play_num;
      TextView tvPlayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayNum == null) {
        break missingId;
      }

      id = R.id.tv_subscribed_num;
      TextView tvSubscribedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribedNum == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_subscribed;
      TextView tvSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribed == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; a different root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new CollectionDetailBinding((LinearLayout) rootView, topRow, ivClose, ivShare, contentContainer, body, ivCollectionCover, tvCollectionName, clAuthor, ivAuthorAvatar, tvAuthorName, tvPlayNum, tvSubscribedNum, tvIntroduction, tvSubscribed);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example ending in id/iv_share when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
