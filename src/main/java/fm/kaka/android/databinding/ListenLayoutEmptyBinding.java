/*
 * Binds the listen_layout_empty layout, a LinearLayout root with an empty-state icon, a message
 * text and a refresh text. Inflate always ends in bind, and bind finds all three children before
 * building the binding, so the fields are never null. A missing child stops binding with an
 * exception that names it.
 */
package fm.kaka.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;

public final class ListenLayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvRefresh;

  private ListenLayoutEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmptyIcon,
      @NonNull TextView tvEmptyMessage, @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.ivEmptyIcon = ivEmptyIcon;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListenLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListenLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached; when attachToParent is true it is added to the parent
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.listen_layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListenLayoutEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id; the first null breaks to the throw, leaving id on that
    // view, so if only tv_refresh is absent the message names it.
    missingId: {
      id = R.id.iv_empty_icon;
      ImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      id = R.id.tv_empty_message;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      return new ListenLayoutEmptyBinding((LinearLayout) rootView, ivEmptyIcon, tvEmptyMessage,
          tvRefresh);
    }
    // The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
