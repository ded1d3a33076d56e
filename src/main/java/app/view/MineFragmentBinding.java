package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;

public final class MineFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivIconVip;

  @NonNull
  public final TextView mineTvUnlogin;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvMineDes;

  @NonNull
  public final TextView tvMinePlayDuration;

  @NonNull
  public final ImageView ivMid;

  @NonNull
  public final RelativeLayout tabWallet;

  @NonNull
  public final RelativeLayout tabLanguage;

  @NonNull
  public final TextView tvTabName;

  @NonNull
  public final RelativeLayout tabFeedback;

  @NonNull
  public final RelativeLayout tabBookClub;

  @NonNull
  public final RelativeLayout tabAbout;

  @NonNull
  public final TextView tvTabMemo;

  @NonNull
  public final TextView tvLogOut;

  private MineFragmentBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout header,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivIconVip, @NonNull TextView mineTvUnlogin,
      @NonNull ImageView ivEdit, @NonNull TextView tvMineDes, @NonNull TextView tvMinePlayDuration,
      @NonNull ImageView ivMid, @NonNull RelativeLayout tabWallet,
      @NonNull RelativeLayout tabLanguage, @NonNull TextView tvTabName,
      @NonNull RelativeLayout tabFeedback, @NonNull RelativeLayout tabBookClub,
      @NonNull RelativeLayout tabAbout, @NonNull TextView tvTabMemo, @NonNull TextView tvLogOut) {
    this.rootView = rootView;
    this.header = header;
    this.ivAvatar = ivAvatar;
    this.ivIconVip = ivIconVip;
    this.mineTvUnlogin = mineTvUnlogin;
    this.ivEdit = ivEdit;
    this.tvMineDes = tvMineDes;
    this.tvMinePlayDuration = tvMinePlayDuration;
    this.ivMid = ivMid;
    this.tabWallet = tabWallet;
    this.tabLanguage = tabLanguage;
    this.tvTabName = tvTabName;
    this.tabFeedback = tabFeedback;
    this.tabBookClub = tabBookClub;
    this.tabAbout = tabAbout;
    this.tvTabMemo = tvTabMemo;
    this.tvLogOut = tvLogOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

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

      id = R.id.mine_tv_unlogin;
      TextView mineTvUnlogin = ViewBindings.findChildViewById(rootView, id);
      if (mineTvUnlogin == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tv_mine_des;
      TextView tvMineDes = ViewBindings.findChildViewById(rootView, id);
      if (tvMineDes == null) {
        break missingId;
      }

      id = R.id.tv_mine_play_duration;
      TextView tvMinePlayDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMinePlayDuration == null) {
        break missingId;
      }

      id = R.id.iv_mid;
      ImageView ivMid = ViewBindings.findChildViewById(rootView, id);
      if (ivMid == null) {
        break missingId;
      }

      id = R.id.tab_wallet;
      RelativeLayout tabWallet = ViewBindings.findChildViewById(rootView, id);
      if (tabWallet == null) {
        break missingId;
      }

      id = R.id.tab_language;
      RelativeLayout tabLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tabLanguage == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      id = R.id.tab_feedback;
      RelativeLayout tabFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tabFeedback == null) {
        break missingId;
      }

      id = R.id.tab_book_club;
      RelativeLayout tabBookClub = ViewBindings.findChildViewById(rootView, id);
      if (tabBookClub == null) {
        break missingId;
      }

      id = R.id.tab_about;
      RelativeLayout tabAbout = ViewBindings.findChildViewById(rootView, id);
      if (tabAbout == null) {
        break missingId;
      }

      id = R.id.tv_tab_memo;
      TextView tvTabMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvTabMemo == null) {
        break missingId;
      }

      id = R.id.tv_log_out;
      TextView tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }

      return new MineFragmentBinding((LinearLayout) rootView, header, ivAvatar, ivIconVip,
          mineTvUnlogin, ivEdit, tvMineDes, tvMinePlayDuration, ivMid, tabWallet, tabLanguage,
          tvTabName, tabFeedback, tabBookClub, tabAbout, tvTabMemo, tvLogOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
