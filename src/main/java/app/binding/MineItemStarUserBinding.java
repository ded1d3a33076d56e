/*
 * Binds the star-user list item layout to typed fields. inflate reads the layout and hands its
 * root to bind. bind looks up the avatar, the VIP icon and the name below that root and builds the
 * binding, or throws when one of them is absent. getRoot returns the ConstraintLayout that bind
 * was given.
 */
package app.binding;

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

public final class MineItemStarUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivIconVip;

  @NonNull
  public final TextView tvName;

  private MineItemStarUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivIconVip, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivIconVip = ivIconVip;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemStarUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemStarUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the root's layout parameters be made from it, while false leaves the
    // attaching to the addView below.
    View root = inflater.inflate(R.layout.mine_item_star_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemStarUserBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the latest lookup, so after a break it names the first missing
    // view. With no avatar, the message names iv_avatar and the later lookups never run.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_icon_vip;
      ImageView ivIconVip = ViewBindings.findChildViewById(rootView, id);
      if (ivIconVip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new MineItemStarUserBinding((ConstraintLayout) rootView, ivAvatar, ivIconVip, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
