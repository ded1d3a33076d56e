/*
 * Binds the mine_item_wallet_exchange layout. inflate builds its view tree, and bind finds tvGold,
 * tvSilver, ivSelected and vLine beneath the root, throwing as soon as one is absent. The binding
 * then keeps those four views and the root for as long as the caller holds it.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;

public final class MineItemWalletExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvSilver;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final View vLine;

  /**
   * Private, so bind is the only way to build one, and all five references are known to be
   * non-null.
   */
  private MineItemWalletExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvGold, @NonNull TextView tvSilver, @NonNull ImageView ivSelected,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.tvGold = tvGold;
    this.tvSilver = tvSilver;
    this.ivSelected = ivSelected;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemWalletExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemWalletExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can make fitting layout params; attaching
    // afterwards keeps the return value the inflated root.
    View root = inflater.inflate(R.layout.mine_item_wallet_exchange, parent, false);
    // attachToParent true needs a non-null parent; with null, addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemWalletExchangeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id, so the
    // exception names the first one missing.
    missingId: {
      id = R.id.tv_gold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tv_silver;
      TextView tvSilver = ViewBindings.findChildViewById(rootView, id);
      if (tvSilver == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // four children were found.
      return new MineItemWalletExchangeBinding((ConstraintLayout) rootView, tvGold, tvSilver,
          ivSelected, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
