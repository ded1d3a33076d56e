/*
 * Binds the unlock_unlogin layout, whose required children are two text views, tv_site and
 * tv_cancel. inflate builds the views and passes the root to bind. bind finds tv_site, then
 * tv_cancel, and stores them with the root in final fields. The first one missing is named in a
 * NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;

public final class UnlockUnloginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSite;

  @NonNull
  public final TextView tvCancel;

  private UnlockUnloginBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSite,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tvSite = tvSite;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockUnloginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlockUnloginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent gives layout params only; the root is attached explicitly when asked, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.unlock_unlogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlockUnloginBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failed lookup, so the message names tv_site if both views are
    // missing.
    missingId: {
      id = R.id.tv_site;
      TextView tvSite = ViewBindings.findChildViewById(rootView, id);
      if (tvSite == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Requires a LinearLayout root; other root types throw ClassCastException.
      return new UnlockUnloginBinding((LinearLayout) rootView, tvSite, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
