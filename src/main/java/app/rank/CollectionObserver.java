/*
 * Observes LiveData from the rank dialog and updates its binding; `type` decides which value
 * arrives and what it changes. Type 0 takes a loading flag, type 1 a collection-rank response that
 * fills the reward and rank texts, and type 2 the rank list, which switches between content and
 * empty states. Other types take a Pair whose second element is an error message, shown as a
 * general or a network error. Every branch needs the fragment's binding to be non-null when a
 * value arrives; checkNotNull throws otherwise.
 */
package app.rank;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.norronex.fm.data.GetCollectionRankDetail;

import app.base.RankDetailFragment;
import app.util.AppResources;
import app.util.NetworkUtils;
import databinding.RankDetailBinding;
import kotlin.Pair;
import fm.kaka.android.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CollectionObserver implements Observer {

  /**
   * Set at construction; chooses the onChanged branch and therefore the expected value type.
   */
  public final int type;
  public final RankDialogFragment owner;

  @Override
  public final void onChanged(Object object) {
    switch (this.type) {
      case 0:
        RankDetailFragment rankDetailFragment = this.owner;
        Boolean id = (Boolean) object;
        int defaultIdForLoading = RankDialogFragment.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(rankDetailFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(id, "it");
        // Only true acts here; false leaves the state layout as is, and the list branch later
        // switches it to content or empty.
        if (id.booleanValue()) {
          Object loadingBinding = rankDetailFragment.binding;
          Intrinsics.checkNotNull(loadingBinding);
          ((RankDetailBinding) loadingBinding).stateLayout.showLoading();
          return;
        }
        return;
      case 1:
        RankDetailFragment rankDetailFragment2 = this.owner;
        GetCollectionRankDetail.Rsp rsp = (GetCollectionRankDetail.Rsp) object;
        int defaultIdForDetail = RankDialogFragment.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(rankDetailFragment2, "this$0");
        GetCollectionRankDetail.CollectionRank data = rsp.getData();
        // A response without data changes nothing, so both texts keep their previous values.
        if (data != null) {
          Object rewardBinding = rankDetailFragment2.binding;
          Intrinsics.checkNotNull(rewardBinding);
          ((RankDetailBinding) rewardBinding).rewardValueText.setText(
            AppResources.getFormattedString(R.string.collection_reward_head_reward_value,
              data.getTotalVote()));
          Object rankBinding = rankDetailFragment2.binding;
          Intrinsics.checkNotNull(rankBinding);
          TextView textView = ((RankDetailBinding) rankBinding).rankValueText;
          Object[] formatArgs = new Object[1];
          Integer collectionRank = data.getCollectionRank();
          // Starts as the Integer rank and becomes the "99+" string when out of range, so the
          // format argument may be either type.
          Object rankValue = collectionRank;
          if (rankValue != null) {
            int intValue = collectionRank.intValue();
            boolean inRange = false;
            // Only ranks 0 to 99 are shown as numbers. For example, 42 shows 42, while 100, -1 or
            // a null rank all show "99+".
            if (-1 < intValue && intValue < 100) {
              inRange = true;
            }
            if (!inRange) {
              rankValue = null;
            }
            if (rankValue == null) {
              rankValue = "99+";
            }
          } else {
            rankValue = "99+";
          }
          formatArgs[0] = rankValue;
          textView.setText(
            AppResources.getFormattedString(R.string.collection_reward_head_value, formatArgs));
          return;
        }
        return;
      case 2:
        RankDialogFragment rankDialogFragment = this.owner;
        List list = (List) object;
        int defaultIdForList = RankDialogFragment.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(rankDialogFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(list, "it");
        // A non-empty list shows content and replaces the adapter items; an empty list shows the
        // empty state and leaves the adapter untouched.
        if (!list.isEmpty()) {
          Object contentBinding = rankDialogFragment.binding;
          Intrinsics.checkNotNull(contentBinding);
          ((RankDetailBinding) contentBinding).stateLayout.showContent();
          rankDialogFragment.rankAdapter.setItems(list);
          return;
        }
        Object emptyBinding = rankDialogFragment.binding;
        Intrinsics.checkNotNull(emptyBinding);
        ((RankDetailBinding) emptyBinding).stateLayout.showEmpty();
        return;
      default:
        RankDialogFragment rankDialogFragment2 = this.owner;
        Pair pair = (Pair) object;
        int defaultIdForMessage = RankDialogFragment.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(rankDialogFragment2, "this$0");
        // An empty message is ignored, so an empty-message Pair clears no error state.
        if (((CharSequence) pair.getSecond()).length() > 0) {
          // The network check picks the error view. On a high-speed network the message is shown
          // as a general error; otherwise it is shown as a network error.
          if (NetworkUtils.isHighSpeedNetwork(rankDialogFragment2.requireContext())) {
            Object errorBinding = rankDialogFragment2.binding;
            Intrinsics.checkNotNull(errorBinding);
            ((RankDetailBinding) errorBinding).stateLayout.showError((String) pair.getSecond());
            return;
          }
          Object networkBinding = rankDialogFragment2.binding;
          Intrinsics.checkNotNull(networkBinding);
          ((RankDetailBinding) networkBinding).stateLayout.showNetworkError((String) pair.getSecond());
          return;
        }
        return;
    }
  }

  /**
   * The kind argument is stored as `type`; the same fragment backs all branches.
   */
  public CollectionObserver(RankDialogFragment rankDialogFragment, int kind) {
    this.type = kind;
    this.owner = rankDialogFragment;
  }
}
