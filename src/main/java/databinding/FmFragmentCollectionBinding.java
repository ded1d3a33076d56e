/*
 * Binds the fm_fragment_collection layout: a LinearLayout root holding an ImageView, a TextView
 * and a RecyclerView. inflate builds the tree and passes its root to bind, which looks up the
 * three ids in turn and throws, naming the first missing one, rather than returning a partial
 * binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;

public final class FmFragmentCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * First id checked by bind, so a layout lacking it fails before the other two are searched for.
   */
  @NonNull
  public final ImageView ivPlayAll;

  @NonNull
  public final TextView tvCollectionPlayState;

  /**
   * Only the RecyclerView is handed out; its adapter and layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView rvChapters;

  private FmFragmentCollectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPlayAll,
      @NonNull TextView tvCollectionPlayState, @NonNull RecyclerView rvChapters) {
    this.rootView = rootView;
    this.ivPlayAll = ivPlayAll;
    this.tvCollectionPlayState = tvCollectionPlayState;
    this.rvChapters = rvChapters;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmFragmentCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmFragmentCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent=false here keeps the inflater from attaching; the addView below does that
    // only on request, and requires parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.fm_fragment_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmFragmentCollectionBinding bind(@NonNull View rootView) {
    int id;
    // If tv_collection_play_state is missing, id still holds that value at the break, so the
    // message names it even though iv_play_all was found.
    missingId: {
      id = R.id.iv_play_all;
      ImageView ivPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAll == null) {
        break missingId;
      }

      id = R.id.tv_collection_play_state;
      TextView tvCollectionPlayState = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionPlayState == null) {
        break missingId;
      }

      id = R.id.rv_chapters;
      RecyclerView rvChapters = ViewBindings.findChildViewById(rootView, id);
      if (rvChapters == null) {
        break missingId;
      }

      // Casting to LinearLayout ties this binding to a layout whose root is that type.
      return new FmFragmentCollectionBinding((LinearLayout) rootView, ivPlayAll,
          tvCollectionPlayState, rvChapters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
