/*
 * Binds the fm_fragment_rank layout to three fields under a LinearLayout root: a ConstraintLayout,
 * a TextView and a RecyclerView. bind resolves each id in a fixed order and throws on the first
 * absent one, so any instance holds all three views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;

public final class FmFragmentRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clHead;

  /**
   * btnReward is a TextView, not a Button, so only TextView behaviour is available through this
   * field without a cast.
   */
  @NonNull
  public final TextView btnReward;

  @NonNull
  public final RecyclerView rvRank;

  private FmFragmentRankBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clHead,
      @NonNull TextView btnReward, @NonNull RecyclerView rvRank) {
    this.rootView = rootView;
    this.clHead = clHead;
    this.btnReward = btnReward;
    this.rvRank = rvRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmFragmentRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmFragmentRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With a null parent, as passed by the one-argument inflate, the root's layout_ attributes are
    // not applied until it is added elsewhere.
    View root = inflater.inflate(R.layout.fm_fragment_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmFragmentRankBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path below with
    // its id preserved.
    missingId: {
      id = R.id.cl_head;
      ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.btn_reward;
      TextView btnReward = ViewBindings.findChildViewById(rootView, id);
      if (btnReward == null) {
        break missingId;
      }

      id = R.id.rv_rank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      // Only reached after cl_head, btn_reward and rv_rank were all found, in that order.
      return new FmFragmentRankBinding((LinearLayout) rootView, clHead, btnReward, rvRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
