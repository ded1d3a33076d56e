/*
 * Binds the invited_follow_user layout, which has an avatar, a VIP badge and name, VIP description
 * and follow texts. inflate builds the views and passes the root to bind. bind requires all five
 * child IDs in order and stores them in final fields. The first missing ID is reported in a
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

public final class InvitedFollowUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVipDes;

  @NonNull
  public final TextView tvFollow;

  private InvitedFollowUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivVip, @NonNull TextView tvName, @NonNull TextView tvVipDes,
      @NonNull TextView tvFollow) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivVip = ivVip;
    this.tvName = tvName;
    this.tvVipDes = tvVipDes;
    this.tvFollow = tvFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitedFollowUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitedFollowUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides layout params; when attachToParent is true the root is added
    // explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.invited_follow_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitedFollowUserBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left by break with id set to the failed lookup, so every error path
    // shares one message.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_vip_des;
      TextView tvVipDes = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDes == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type in the layout throws
      // ClassCastException rather than the missing-view error.
      return new InvitedFollowUserBinding((LinearLayout) rootView, ivAvatar, ivVip, tvName,
          tvVipDes, tvFollow);
    }
    // Turns the numeric ID into its resource name so the exception names the view, not just a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
