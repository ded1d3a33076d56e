/*
 * Wraps an inflated activity_history view with typed references to an included title bar, a
 * SwipeRefreshLayout with id container, a ContentContainer and a RecyclerView. The inflate
 * overloads funnel into bind, which requires each child in the order footer_binding, container,
 * content_container, recycler_view and throws naming the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norronex.ui.view.ContentContainer;
import fm.kaka.android.R;
import titlebar.TitleLayoutBinding;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleLayoutBinding footerBinding;

  @NonNull
  public final SwipeRefreshLayout container;

  @NonNull
  public final ContentContainer contentContainer;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityHistoryBinding(@NonNull LinearLayout rootView, @NonNull TitleLayoutBinding footerBinding, @NonNull SwipeRefreshLayout container, @NonNull ContentContainer contentContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.footerBinding = footerBinding;
    this.container = container;
    this.contentContainer = contentContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; the root is added to parent only when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.footer_binding;
      View footerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (footerBindingView == null) {
        break missingId;
      }
      // Binding the included title bar here means a missing toolbar inside it throws from
      // TitleLayoutBinding.bind, with that id in the message, before the remaining children are
      // looked for.
      TitleLayoutBinding footerBinding = TitleLayoutBinding.bind(footerBindingView);

      // container holds the SwipeRefreshLayout, not the ContentContainer; that one is
      // contentContainer.
      id = R.id.container;
      SwipeRefreshLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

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

      // The root is cast to LinearLayout, so a layout whose root is another view type throws
      // ClassCastException here.
      return new ActivityHistoryBinding((LinearLayout) rootView, footerBinding, container, contentContainer, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
