/*
 * Binds fragment_chapter_read, whose root is a NestedScrollableHost holding a content container
 * and a list. inflate builds the views and passes the root to bind. bind requires
 * content_container, then recycler_view. stateView and recyclerView are aliases for the same two
 * views. The first missing ID is reported in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norronex.ui.view.ContentContainer;
import com.norronex.ui.view.NestedScrollableHost;
import fm.kaka.android.R;

public final class ReaderViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollableHost rootView;

  @NonNull
  public final ContentContainer container;

  @NonNull
  public final RecyclerView recycler;

  /** The same view as container. */
  @NonNull
  public final ContentContainer stateView;

  /** The same view as recycler. */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Public, so views that are already found can be wrapped without a lookup; the aliases are set
   * from the same arguments.
   */
  public ReaderViewBinding(@NonNull NestedScrollableHost rootView, @NonNull ContentContainer container, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.container = container;
    this.recycler = recycler;
    this.stateView = container;
    this.recyclerView = recycler;
  }

  @Override
  @NonNull
  public NestedScrollableHost getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; the root is attached by hand when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chapter_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content_container is required first; if it is absent, the error names it even when
      // recycler_view is absent too.
      id = R.id.content_container;
      ContentContainer container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Requires the root to be a NestedScrollableHost; other root types throw ClassCastException.
      return new ReaderViewBinding((NestedScrollableHost) rootView, container, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
