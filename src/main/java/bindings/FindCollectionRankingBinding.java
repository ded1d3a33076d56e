/*
 * Holds the find_collection_ranking layout's root LinearLayout and its vpRanking RecyclerView.
 * inflate builds the layout and passes the root to bind, which looks up the recycler by id and
 * throws an exception naming that id if it is absent.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;

public final class FindCollectionRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView vpRanking;

  private FindCollectionRankingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView vpRanking) {
    this.rootView = rootView;
    this.vpRanking = vpRanking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindCollectionRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindCollectionRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; the root is added by hand below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.find_collection_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindCollectionRankingBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id is still set before the search so that the exception can name
    // R.id.vp_ranking when it is missing.
    missingId: {
      id = R.id.vp_ranking;
      RecyclerView vpRanking = ViewBindings.findChildViewById(rootView, id);
      if (vpRanking == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FindCollectionRankingBinding((LinearLayout) rootView, vpRanking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
