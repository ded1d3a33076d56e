package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norronex.ui.view.ContentContainer;

/**
 * fm_dialog_fragment_rank: the head with the rank and reward values over the rank list in a
 * content container (also reachable as stateLayout).
 */
public final class RankDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ContentContainer contentContainer;

  /** The same view as contentContainer. */
  @NonNull
  public final ContentContainer stateLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final TextView tvHeadContent;

  /** The same view as tvHeadContent. */
  @NonNull
  public final TextView rewardValueText;

  @NonNull
  public final TextView tvHeadTitle;

  /** The same view as tvHeadTitle. */
  @NonNull
  public final TextView rankValueText;

  public RankDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clHead,
      @NonNull ContentContainer contentContainer, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvRank, @NonNull TextView tvHeadContent,
      @NonNull TextView tvHeadTitle) {
    this.rootView = rootView;
    this.clHead = clHead;
    this.contentContainer = contentContainer;
    this.stateLayout = contentContainer;
    this.rootLayout = rootLayout;
    this.rvRank = rvRank;
    this.tvHeadContent = tvHeadContent;
    this.rewardValueText = tvHeadContent;
    this.tvHeadTitle = tvHeadTitle;
    this.rankValueText = tvHeadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
