/*
 * Wraps an inflated activity_downloading view with typed references to an included title bar, the
 * tv_all_start text view, a RecyclerView, the tv_total text view held as titleView, and a
 * ContentContainer. Both inflate overloads inflate without attaching, add the root to parent if
 * asked, and then run bind. bind checks each required child in turn and either returns a complete
 * binding or throws naming the first child it could not find.
 */
package ui.binding;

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
import titlebar.TitleLayoutBinding;

public final class ActivityDownloadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleLayoutBinding footerBinding;

  @NonNull
  public final TextView tvAllStart;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ContentContainer container;

  private ActivityDownloadingBinding(@NonNull LinearLayout rootView,
      @NonNull TitleLayoutBinding footerBinding, @NonNull TextView tvAllStart,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleView,
      @NonNull ContentContainer container) {
    this.rootView = rootView;
    this.footerBinding = footerBinding;
    this.tvAllStart = tvAllStart;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and adding the root afterwards means parent is used only when
    // attachToParent is true, and it must not be null in that case.
    View root = inflater.inflate(R.layout.activity_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The footer_binding child is bound as a title bar straight away. A missing toolbar inside
      // it therefore throws from TitleLayoutBinding.bind before any later id here is checked.
      id = R.id.footer_binding;
      View footerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (footerBindingView == null) {
        break missingId;
      }
      TitleLayoutBinding footerBinding = TitleLayoutBinding.bind(footerBindingView);

      id = R.id.tv_all_start;
      TextView tvAllStart = ViewBindings.findChildViewById(rootView, id);
      if (tvAllStart == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The tv_total view is exposed under the name titleView.
      id = R.id.tv_total;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.content_container;
      ContentContainer container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new ActivityDownloadingBinding((LinearLayout) rootView, footerBinding, tvAllStart,
          recyclerView, titleView, container);
    }
    // For example, a layout lacking recycler_view exits the block with id set to
    // R.id.recycler_view, so the message names that view even if tv_total and content_container
    // are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
