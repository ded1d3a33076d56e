/*
 * Holds the views of one reward rank row. The caller passes in a root and six views it has already
 * found, and the binding keeps them as final fields, returning the root from getRoot. The class
 * has no inflate or bind of its own, so the views must be found before it is built.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRewardCover;

  @NonNull
  public final ImageView ivRewardRank;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvRewardContent;

  @NonNull
  public final TextView tvRewardRank;

  @NonNull
  public final TextView tvRewardTitle;

  public RankItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRewardCover,
      @NonNull ImageView ivRewardRank, @NonNull ImageView ivVip, @NonNull TextView tvRewardContent,
      @NonNull TextView tvRewardRank, @NonNull TextView tvRewardTitle, int viewType) {
    this.rootView = rootView;
    this.ivRewardCover = ivRewardCover;
    this.ivRewardRank = ivRewardRank;
    this.ivVip = ivVip;
    this.tvRewardContent = tvRewardContent;
    this.tvRewardRank = tvRewardRank;
    this.tvRewardTitle = tvRewardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
