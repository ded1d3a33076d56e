/*
 * Wraps the fm_fragment_comment layout: inflate builds the view tree from that resource, then bind
 * resolves three required descendants into final fields. A finished object therefore holds
 * non-null references to every view, so callers reach them without repeated id searches. getRoot
 * returns the LinearLayout at the top of the layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norronex.ui.view.ContentContainer;
import fm.kaka.android.R;

public final class FmCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentContainer contentContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvComment;

  /** The same view as contentContainer. */
  @NonNull
  public final ContentContainer stateLayout;

  private FmCommentBinding(@NonNull LinearLayout rootView, @NonNull ContentContainer contentContainer, @NonNull RecyclerView recyclerView, @NonNull TextView tvComment) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.recyclerView = recyclerView;
    this.tvComment = tvComment;
    // stateLayout is assigned from contentContainer, not looked up on its own, so both names
    // always refer to one view and a change made through either shows on both.
    this.stateLayout = contentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated with attachToParent=false so that parent only supplies layout params,
    // then added by hand; passing true with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.fm_fragment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmCommentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first id that was not found; if
    // only tv_comment is absent, the first two lookups succeed and the exception text ends with
    // the resource name of tv_comment.
    missingId: {
      id = R.id.content_container;
      ContentContainer contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of returning a binding.
      return new FmCommentBinding((LinearLayout) rootView, contentContainer, recyclerView, tvComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
