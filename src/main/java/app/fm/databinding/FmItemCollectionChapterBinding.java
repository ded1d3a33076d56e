/*
 * Keeps typed references to the views of one chapter row built from the fm_item_collection_chapter
 * layout, whose root is a ConstraintLayout. inflate creates the row and passes its root to bind;
 * bind finds each of the eight children by id and builds the binding, or throws a
 * NullPointerException naming the first id it cannot find. Views can take part in RecyclerView
 * rows or any other parent, since attaching is left to the caller's flag.
 */
package app.fm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.king.view.circleprogressview.CircleProgressView;
import fm.kaka.android.R;

public final class FmItemCollectionChapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so whatever view type the layout puts under iv_shadow is accepted.
   */
  @NonNull
  public final View ivShadow;

  @NonNull
  public final LottieAnimationView ivChapterPlaying;

  @NonNull
  public final TextView tvChapterTitle;

  @NonNull
  public final TextView tvChapterTime;

  @NonNull
  public final TextView tvChapterPlayNum;

  @NonNull
  public final ImageView ivChapterStatus;

  @NonNull
  public final CircleProgressView cpvDownload;

  @NonNull
  public final ImageView ivChapterCover;

  private FmItemCollectionChapterBinding(@NonNull ConstraintLayout rootView, @NonNull View ivShadow, @NonNull LottieAnimationView ivChapterPlaying, @NonNull TextView tvChapterTitle, @NonNull TextView tvChapterTime, @NonNull TextView tvChapterPlayNum, @NonNull ImageView ivChapterStatus, @NonNull CircleProgressView cpvDownload, @NonNull ImageView ivChapterCover) {
    this.rootView = rootView;
    this.ivShadow = ivShadow;
    this.ivChapterPlaying = ivChapterPlaying;
    this.tvChapterTitle = tvChapterTitle;
    this.tvChapterTime = tvChapterTime;
    this.tvChapterPlayNum = tvChapterPlayNum;
    this.ivChapterStatus = ivChapterStatus;
    this.cpvDownload = cpvDownload;
    this.ivChapterCover = ivChapterCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmItemCollectionChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmItemCollectionChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates without attaching so the returned view is the row root; with attachToParent
    // true the row is added to parent afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.fm_item_collection_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmItemCollectionChapterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; id keeps the last id tried, so after a break it names the view
    // that was missing, and later ids are not checked.
    missingId: {
      id = R.id.iv_shadow;
      View ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.iv_chapter_playing;
      LottieAnimationView ivChapterPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivChapterPlaying == null) {
        break missingId;
      }

      id = R.id.tv_chapter_title;
      TextView tvChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterTitle == null) {
        break missingId;
      }

      id = R.id.tv_chapter_time;
      TextView tvChapterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterTime == null) {
        break missingId;
      }

      id = R.id.tv_chapter_play_num;
      TextView tvChapterPlayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterPlayNum == null) {
        break missingId;
      }

      id = R.id.iv_chapter_status;
      ImageView ivChapterStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivChapterStatus == null) {
        break missingId;
      }

      id = R.id.cpv_download;
      CircleProgressView cpvDownload = ViewBindings.findChildViewById(rootView, id);
      if (cpvDownload == null) {
        break missingId;
      }

      id = R.id.iv_chapter_cover;
      ImageView ivChapterCover = ViewBindings.findChildViewById(rootView, id);
      if (ivChapterCover == null) {
        break missingId;
      }

      // Succeeds only when the root of the passed view is a ConstraintLayout; otherwise the cast
      // throws ClassCastException.
      return new FmItemCollectionChapterBinding((ConstraintLayout) rootView, ivShadow, ivChapterPlaying, tvChapterTitle, tvChapterTime, tvChapterPlayNum, ivChapterStatus, cpvDownload, ivChapterCover);
    }
    // Turns the failed numeric id into its resource name, such as one ending in id/cpv_download,
    // so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
