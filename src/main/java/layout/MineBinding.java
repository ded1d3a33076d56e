/*
 * Holds the views of the mine_fragment layout under a NestedScrollView root. inflate builds the
 * layout and passes its root to bind. bind looks up each view by id in a fixed order, then either
 * hands all of them to the private constructor or throws an exception naming the first id it could
 * not find. The constructor also fills five second names that point at views already held, so two
 * fields can reach the same view.
 */
package layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norronex.view.MineTabView;
import fm.kaka.android.R;

/**
 * Only bind creates instances, so every field holds a view found under the root.
 */
public final class MineBinding implements ViewBinding {
  /**
   * The view that bind was given, cast to NestedScrollView there; getRoot returns it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivIconVip;

  @NonNull
  public final TextView mineTvUnlogin;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvMineDes;

  @NonNull
  public final TextView tvMinePlayDuration;

  @NonNull
  public final ImageView ivMid;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final MineTabView tabWallet;

  @NonNull
  public final MineTabView tabLanguage;

  @NonNull
  public final TextView tvTabName;

  @NonNull
  public final MineTabView tabFeedback;

  @NonNull
  public final MineTabView tabBookClub;

  @NonNull
  public final MineTabView tabAbout;

  @NonNull
  public final TextView tvTabMemo;

  @NonNull
  public final TextView tvLogOut;

  /** The same view as header. */
  @NonNull
  public final ConstraintLayout userInfoView;

  /** The same view as tvMineDes. */
  @NonNull
  public final TextView tvIntroduction;

  /** The same view as tvMinePlayDuration. */
  @NonNull
  public final TextView tvReadingDuration;

  /** The same view as tabWallet. */
  @NonNull
  public final MineTabView tvSilverCoin;

  /** The same view as tabLanguage. */
  @NonNull
  public final MineTabView tvLanguage;

  /**
   * Takes each view once; the aliases below are filled from the same arguments rather than looked
   * up again.
   */
  private MineBinding(@NonNull NestedScrollView rootView, @NonNull ConstraintLayout header,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivIconVip, @NonNull TextView mineTvUnlogin,
      @NonNull TextView tvNickname, @NonNull TextView tvLoading, @NonNull ImageView ivEdit,
      @NonNull TextView tvMineDes, @NonNull TextView tvMinePlayDuration, @NonNull ImageView ivMid,
      @NonNull LinearLayout contentView, @NonNull MineTabView tabWallet,
      @NonNull MineTabView tabLanguage, @NonNull TextView tvTabName,
      @NonNull MineTabView tabFeedback, @NonNull MineTabView tabBookClub,
      @NonNull MineTabView tabAbout, @NonNull TextView tvTabMemo, @NonNull TextView tvLogOut) {
    this.rootView = rootView;
    this.header = header;
    this.ivAvatar = ivAvatar;
    this.ivIconVip = ivIconVip;
    this.mineTvUnlogin = mineTvUnlogin;
    this.tvNickname = tvNickname;
    this.tvLoading = tvLoading;
    this.ivEdit = ivEdit;
    this.tvMineDes = tvMineDes;
    this.tvMinePlayDuration = tvMinePlayDuration;
    this.ivMid = ivMid;
    this.contentView = contentView;
    this.tabWallet = tabWallet;
    this.tabLanguage = tabLanguage;
    this.tvTabName = tvTabName;
    this.tabFeedback = tabFeedback;
    this.tabBookClub = tabBookClub;
    this.tabAbout = tabAbout;
    this.tvTabMemo = tvTabMemo;
    this.tvLogOut = tvLogOut;
    // userInfoView is header itself, not a copy, so a change made through either field shows on
    // the same view; the same holds for the next four pairs.
    this.userInfoView = header;
    this.tvIntroduction = tvMineDes;
    this.tvReadingDuration = tvMinePlayDuration;
    this.tvSilverCoin = tabWallet;
    this.tvLanguage = tabLanguage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout parameters are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the inflater returns the layout's own root
    // rather than the parent, and bind searches the right view.
    View root = inflater.inflate(R.layout.mine_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineBinding bind(@NonNull View rootView) {
    // Always holds the id of the latest lookup, so after a break it names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this block to the throw below; only a run that finds all
    // nineteen views reaches the return.
    missingId: {
      id = R.id.header;
      // findChildViewById searches the views below the root, not the root itself. A view found
      // under the id but of another class fails with a ClassCastException at this assignment.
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

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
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

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.tab_wallet;
      // The order of these checks decides the message: if both tab_wallet and tv_log_out are gone,
      // only tab_wallet is reported.
      MineTabView tabWallet = ViewBindings.findChildViewById(rootView, id);
      if (tabWallet == null) {
        break missingId;
      }

      id = R.id.tab_language;
      MineTabView tabLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tabLanguage == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      id = R.id.tab_feedback;
      MineTabView tabFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tabFeedback == null) {
        break missingId;
      }

      id = R.id.tab_book_club;
      MineTabView tabBookClub = ViewBindings.findChildViewById(rootView, id);
      if (tabBookClub == null) {
        break missingId;
      }

      id = R.id.tab_about;
      MineTabView tabAbout = ViewBindings.findChildViewById(rootView, id);
      if (tabAbout == null) {
        break missingId;
      }

      id = R.id.tv_tab_memo;
      TextView tvTabMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvTabMemo == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means every id was found.
      id = R.id.tv_log_out;
      TextView tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView fails here with a ClassCastException, after all the
      // lookups have passed.
      return new MineBinding((NestedScrollView) rootView, header, ivAvatar, ivIconVip, mineTvUnlogin,
          tvNickname, tvLoading, ivEdit, tvMineDes, tvMinePlayDuration, ivMid, contentView,
          tabWallet, tabLanguage, tvTabName, tabFeedback, tabBookClub, tabAbout, tvTabMemo,
          tvLogOut);
    }
    // getResourceName gives the full package:type/entry name, such as one ending in id/tv_log_out.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than return a partial binding, so callers never see a null view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
