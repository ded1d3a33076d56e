/*
 * View binding for find_collection_ranking_item: a ConstraintLayout root with title, subtitle and
 * show-all texts and a RecyclerView. inflate passes the root to bind. bind looks up the four child
 * views by id in order and throws a NullPointerException naming the first id it cannot find.
 * clRankingItem is not looked up; bind passes the root itself for it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;

public final class FindCollectionRankingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRankingItem;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvShowAll;

  @NonNull
  public final RecyclerView rvRanking;

  /**
   * rootView and clRankingItem receive the same object from bind, so both refer to one view.
   */
  private FindCollectionRankingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRankingItem, @NonNull TextView tvTitle,
      @NonNull TextView tvSubTitle, @NonNull TextView tvShowAll, @NonNull RecyclerView rvRanking) {
    this.rootView = rootView;
    this.clRankingItem = clRankingItem;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvShowAll = tvShowAll;
    this.rvRanking = rvRanking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindCollectionRankingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindCollectionRankingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; an attach, if requested, follows below.
    View root = inflater.inflate(R.layout.find_collection_ranking_item, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindCollectionRankingItemBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups follow; a break means the view for the current id was absent.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_show_all;
      TextView tvShowAll = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAll == null) {
        break missingId;
      }

      id = R.id.rv_ranking;
      RecyclerView rvRanking = ViewBindings.findChildViewById(rootView, id);
      if (rvRanking == null) {
        break missingId;
      }

      // The root is cast twice and passed as both rootView and clRankingItem, so the layout's root
      // must be a ConstraintLayout.
      return new FindCollectionRankingItemBinding((ConstraintLayout) rootView,
          (ConstraintLayout) rootView, tvTitle, tvSubTitle, tvShowAll, rvRanking);
    }
    // The missing id's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
