/*
 * Binds one item_ranking_collection row: its rank, cover image, collection name, a user area with
 * an avatar and name, and a vote count. inflate builds the views and hands the root to bind. bind
 * requires seven child IDs in order. The root serves as both the root and clItemRanking. A missing
 * ID ends in a NullPointerException that names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;

public final class ItemRankingCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as the root; bind passes rootView for both arguments.
   */
  @NonNull
  public final ConstraintLayout clItemRanking;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvCollectionName;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final ImageView imageViewUser;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView voteCount;

  private ItemRankingCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemRanking, @NonNull TextView tvRank,
      @NonNull ImageView imageView, @NonNull TextView tvCollectionName,
      @NonNull LinearLayout llUser, @NonNull ImageView imageViewUser, @NonNull TextView userName,
      @NonNull TextView voteCount) {
    this.rootView = rootView;
    this.clItemRanking = clItemRanking;
    this.tvRank = tvRank;
    this.imageView = imageView;
    this.tvCollectionName = tvCollectionName;
    this.llUser = llUser;
    this.imageViewUser = imageViewUser;
    this.userName = userName;
    this.voteCount = voteCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the row gets no container layout params; list items usually use
    // the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching gives the row the parent's layout params; a
    // RecyclerView attaches rows itself, so callers there pass false.
    View root = inflater.inflate(R.layout.item_ranking_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingCollectionBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the failed lookup's ID for the message after the block.
    missingId: {
      // There is no lookup for clItemRanking, because findChildViewById searches only below the
      // root, and that field is the root itself.
      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_collection_name;
      TextView tvCollectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionName == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.imageView_user;
      ImageView imageViewUser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUser == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vote_count;
      TextView voteCount = ViewBindings.findChildViewById(rootView, id);
      if (voteCount == null) {
        break missingId;
      }

      // Both casts need the root to be a ConstraintLayout, or ClassCastException is thrown.
      return new ItemRankingCollectionBinding((ConstraintLayout) rootView,
          (ConstraintLayout) rootView, tvRank, imageView, tvCollectionName, llUser, imageViewUser,
          userName, voteCount);
    }
    // Names the first missing view by its resource name; lookups after it were never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
