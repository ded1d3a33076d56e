/*
 * Binds fm_dialog_operation_comment, a LinearLayout with two required TextViews, tv_replay and
 * tv_delete. inflate creates the tree and hands it to bind, which finds both children and builds
 * the binding, or throws a NullPointerException naming the first id it could not find.
 */
package ui.layout;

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

public final class FmDialogOperationCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReplay;

  @NonNull
  public final TextView tvDelete;

  private FmDialogOperationCommentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvReplay, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.tvReplay = tvReplay;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmDialogOperationCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmDialogOperationCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root rather than parent.
    // Attaching, if asked, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fm_dialog_operation_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmDialogOperationCommentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tv_replay and then tv_delete. If both are absent the message names tv_replay,
    // because the first break ends the block.
    missingId: {
      id = R.id.tv_replay;
      TextView tvReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvReplay == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is another type, before any
      // missing-view check can report it.
      return new FmDialogOperationCommentBinding((LinearLayout) rootView, tvReplay, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
