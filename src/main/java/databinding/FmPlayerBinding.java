/*
 * Binds the fm_player layout, a ConstraintLayout root with twenty-eight required views, and
 * exposes csbProgress under two more names, progressView and seekBar. inflate creates the tree and
 * always calls bind, which looks up every id in declaration order and throws on the first missing
 * one. The private constructor stores the found views and then assigns the two aliases from
 * csbProgress, so three fields share one seek bar. Field names mostly follow the ids, except
 * controls and actions, which come from ll_controls and ll_actions.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norronex.fm.view.CustomSeekBar;
import fm.kaka.android.R;

public final class FmPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvChapterName;

  /**
   * llComment and commentFlipper are looked up separately; the binding does not check that one
   * contains the other.
   */
  @NonNull
  public final LinearLayout llComment;

  /**
   * A ViewFlipper shows one child at a time; this binding only finds it and adds no children.
   */
  @NonNull
  public final ViewFlipper commentFlipper;

  @NonNull
  public final TextView tvCommentCount;

  /**
   * The same view is also reachable as progressView and seekBar, so listeners or state set through
   * any of the three names apply to one object.
   */
  @NonNull
  public final CustomSeekBar csbProgress;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvMaxProgress;

  @NonNull
  public final TextView tvSpec;

  /**
   * Field named controls, but bind finds it by R.id.ll_controls, so renaming that id in the layout
   * means editing bind, not this field.
   */
  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final ImageView ivBack15;

  @NonNull
  public final ImageView ivPlay;

  /**
   * loadingView is a ProgressBar looked up between iv_play and iv_next15; its id must refer to a
   * ProgressBar or subclass.
   */
  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ImageView ivNext15;

  @NonNull
  public final ImageView ivNext;

  /**
   * Bound from R.id.ll_actions; as with controls, the field name and the id differ.
   */
  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivSpeed;

  @NonNull
  public final ImageView ivTimeStop;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTimeCountDown;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final TextView tvMoreEp;

  /** The same view as csbProgress, under the names the player's listeners use. */
  @NonNull
  public final CustomSeekBar progressView;

  /**
   * A third reference to csbProgress, set in the constructor and never looked up on its own.
   */
  @NonNull
  public final CustomSeekBar seekBar;

  /**
   * Parameter order must match the call in bind; many neighbouring parameters share a type, so a
   * misordered call still compiles but binds views to the wrong fields.
   */
  private FmPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivMore, @NonNull ImageView ivImg, @NonNull TextView tvBookName, @NonNull TextView tvChapterName, @NonNull LinearLayout llComment, @NonNull ViewFlipper commentFlipper, @NonNull TextView tvCommentCount, @NonNull CustomSeekBar csbProgress, @NonNull TextView tvProgress, @NonNull TextView tvMaxProgress, @NonNull TextView tvSpec, @NonNull LinearLayout controls, @NonNull ImageView ivPre, @NonNull ImageView ivBack15, @NonNull ImageView ivPlay, @NonNull ProgressBar loadingView, @NonNull ImageView ivNext15, @NonNull ImageView ivNext, @NonNull LinearLayout actions, @NonNull ImageView ivLike, @NonNull ImageView ivSpeed, @NonNull ImageView ivTimeStop, @NonNull ImageView ivTimer, @NonNull TextView tvTimer, @NonNull TextView tvTimeCountDown, @NonNull ImageView ivRank, @NonNull TextView tvMoreEp) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivImg = ivImg;
    this.tvBookName = tvBookName;
    this.tvChapterName = tvChapterName;
    this.llComment = llComment;
    this.commentFlipper = commentFlipper;
    this.tvCommentCount = tvCommentCount;
    this.csbProgress = csbProgress;
    this.tvProgress = tvProgress;
    this.tvMaxProgress = tvMaxProgress;
    this.tvSpec = tvSpec;
    this.controls = controls;
    this.ivPre = ivPre;
    this.ivBack15 = ivBack15;
    this.ivPlay = ivPlay;
    this.loadingView = loadingView;
    this.ivNext15 = ivNext15;
    this.ivNext = ivNext;
    this.actions = actions;
    this.ivLike = ivLike;
    this.ivSpeed = ivSpeed;
    this.ivTimeStop = ivTimeStop;
    this.ivTimer = ivTimer;
    this.tvTimer = tvTimer;
    this.tvTimeCountDown = tvTimeCountDown;
    this.ivRank = ivRank;
    this.tvMoreEp = tvMoreEp;
    // The aliases are copied from csbProgress rather than passed in, so they cannot differ from
    // it.
    this.progressView = csbProgress;
    this.seekBar = csbProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params; the caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached and then calling addView only when asked keeps bind working on the
    // layout's own root.
    View root = inflater.inflate(R.layout.fm_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmPlayerBinding bind(@NonNull View rootView) {
    int id;
    // id holds whatever was last searched for, so a break reports that id, and the lookups below
    // run only while each earlier one succeeds.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_chapter_name;
      TextView tvChapterName = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterName == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.comment_flipper;
      ViewFlipper commentFlipper = ViewBindings.findChildViewById(rootView, id);
      if (commentFlipper == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      // A single lookup fills csbProgress; the constructor then derives progressView and seekBar
      // from it.
      id = R.id.csb_progress;
      CustomSeekBar csbProgress = ViewBindings.findChildViewById(rootView, id);
      if (csbProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_max_progress;
      TextView tvMaxProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxProgress == null) {
        break missingId;
      }

      id = R.id.tv_spec;
      TextView tvSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvSpec == null) {
        break missingId;
      }

      // The id looked up is ll_controls; a missing view makes the message read ll_controls, not
      // controls.
      id = R.id.ll_controls;
      LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.iv_pre;
      ImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.iv_back15;
      ImageView ivBack15 = ViewBindings.findChildViewById(rootView, id);
      if (ivBack15 == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.iv_next15;
      ImageView ivNext15 = ViewBindings.findChildViewById(rootView, id);
      if (ivNext15 == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      // Same pattern as controls: the id is ll_actions while the field is actions.
      id = R.id.ll_actions;
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_speed;
      ImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.iv_time_stop;
      ImageView ivTimeStop = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeStop == null) {
        break missingId;
      }

      id = R.id.iv_timer;
      ImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_time_count_down;
      TextView tvTimeCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCountDown == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      // Last of twenty-eight lookups; if only tv_more_ep is missing, all earlier finds are
      // discarded and the exception names tv_more_ep.
      id = R.id.tv_more_ep;
      TextView tvMoreEp = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreEp == null) {
        break missingId;
      }

      // The cast ties this binding to a ConstraintLayout root; another root type throws
      // ClassCastException here.
      return new FmPlayerBinding((ConstraintLayout) rootView, ivBack, ivMore, ivImg, tvBookName, tvChapterName, llComment, commentFlipper, tvCommentCount, csbProgress, tvProgress, tvMaxProgress, tvSpec, controls, ivPre, ivBack15, ivPlay, loadingView, ivNext15, ivNext, actions, ivLike, ivSpeed, ivTimeStop, ivTimer, tvTimer, tvTimeCountDown, ivRank, tvMoreEp);
    }
    // getResourceName converts the int id into "package:type/entry" text; a break is the only way
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
