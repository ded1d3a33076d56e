/*
 * Inflates the main_book_rank_fragment layout, whose root must be a ContentContainer, and binds
 * the container under R.id.right_container and a RecyclerView. inflate creates the tree without
 * attaching, adds it to the parent when asked and passes the root to bind. bind looks up both IDs
 * in order and throws naming the first absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import app.ui.util.ViewFinder;
import fm.kaka.android.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norronex.ui.view.ContentContainer;

import androidx.viewbinding.ViewBinding;

public final class RecyclerContainerBinding implements ViewBinding {
  @NonNull
  public final ContentContainer rootView;

  /**
   * Holds the ContentContainer found under R.id.right_container.
   */
  @NonNull
  public final ContentContainer leftContainer;

  /** The list's state container, the same view as leftContainer. */
  @NonNull
  public final ContentContainer rightContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * headerLayout is the right_container view and fills both container fields.
   */
  public RecyclerContainerBinding(@NonNull ContentContainer rootView,
      @NonNull ContentContainer headerLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.leftContainer = headerLayout;
    this.rightContainer = headerLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root manually keeps root as the layout's
    // own root for bind.
    View root = inflater.inflate(R.layout.main_book_rank_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view the layout lacks. */
  @NonNull
  public static RecyclerContainerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup; e.g. if right_container exists but recycler_view does not, the
    // second check breaks and the message names recycler_view.
    missingId: {
      id = R.id.right_container;
      ContentContainer headerLayout = ViewFinder.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // Throws ClassCastException if the layout's root is not a ContentContainer.
      return new RecyclerContainerBinding((ContentContainer) rootView, headerLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
