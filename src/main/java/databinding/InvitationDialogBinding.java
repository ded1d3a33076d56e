/*
 * Binds the invitation_dialog layout to typed fields. inflate builds the view tree and passes its
 * root to bind. bind finds five child views by ID in a fixed order and stores them, with the root,
 * in final fields. The first ID that is not found stops the lookup and is named in a
 * NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;

public final class InvitationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogMain;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCoinDes;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final ImageView close;

  private InvitationDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dialogMain,
      @NonNull TextView tvCoin, @NonNull TextView tvCoinDes, @NonNull TextView tvLogin,
      @NonNull ImageView close) {
    this.rootView = rootView;
    this.dialogMain = dialogMain;
    this.tvCoin = tvCoin;
    this.tvCoinDes = tvCoinDes;
    this.tvLogin = tvLogin;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params; it
    // is attached only on request, and parent must be non-null then.
    View root = inflater.inflate(R.layout.invitation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break reports the first missing view
    // and the views after it are not checked.
    missingId: {
      id = R.id.dialog_main;
      LinearLayout dialogMain = ViewBindings.findChildViewById(rootView, id);
      if (dialogMain == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin_des;
      TextView tvCoinDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinDes == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new InvitationDialogBinding((LinearLayout) rootView, dialogMain, tvCoin, tvCoinDes,
          tvLogin, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
