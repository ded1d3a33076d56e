/*
 * Holds typed references to the views of the channel_fragment layout. inflate builds that layout
 * and hands its root to bind. bind looks up four required children by id and returns a binding
 * only when it finds all of them. The root is cast to ConstraintLayout, so the layout's top
 * element must be one. A missing child ends in a NullPointerException that names that child's id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norronex.ui.view.ContentContainer;
import fm.kaka.android.R;

public final class ChannelFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentContainer contentContainer;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout interest;

  @NonNull
  public final RecyclerView recyclerView;

  public ChannelFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ContentContainer contentContainer, @NonNull SwipeRefreshLayout refreshLayout, @NonNull FrameLayout interest, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.refreshLayout = refreshLayout;
    this.interest = interest;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's own root; with true, inflate
    // would return parent instead. Adding the root to parent is done on the next line, and only
    // when asked.
    View root = inflater.inflate(R.layout.channel_fragment, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path. Because id is set
    // before each lookup, it still holds the id of the view that was missing when the block is
    // left.
    missingId: {
      id = R.id.interest;
      FrameLayout interest = ViewBindings.findChildViewById(rootView, id);
      if (interest == null) {
        break missingId;
      }

      id = R.id.content_container;
      ContentContainer contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // refreshLayout is looked up under contentcontainer_content, so the view with that id must
      // be a SwipeRefreshLayout.
      id = R.id.contentcontainer_content;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This line is reached only when every lookup found its view.
      return new ChannelFragmentBinding((ConstraintLayout) rootView, contentContainer, refreshLayout, interest, recyclerView);
    }
    // getResourceName gives the id in package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
