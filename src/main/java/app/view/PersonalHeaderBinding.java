/*
 * Binds the personal header layout: inflate creates its view tree, and bind looks up 28 required
 * views beneath a ConstraintLayout root, throwing at the first one absent. The constructor stores
 * those views, then copies them into 18 more fields under second names, so each alias is the very
 * object its source field holds. A change made through either name shows through the other.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the views
 * it was built with for as long as it is held.
 */
public final class PersonalHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three guidelines only position other views and draw nothing, yet bind still requires each
   * one, so deleting one from the layout makes every bind fail.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final Guideline glTop;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMid;

  /**
   * Its id is R.id.listenWeek exactly, unlike the snake_case ids of the other views; renaming it
   * in the layout must be matched in bind.
   */
  @NonNull
  public final TextView listenWeek;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final LinearLayout llFollow;

  /**
   * Followers, following and library each pair a count text with a name text; the tvFirst,
   * tvSecond and tvThird aliases map to them in that order.
   */
  @NonNull
  public final LinearLayout llItemFollowers;

  @NonNull
  public final LinearLayout llItemFollowing;

  @NonNull
  public final LinearLayout llItemLibrary;

  /**
   * Unlike the followers and following items, neither library layout has an alias; only its two
   * text views do.
   */
  @NonNull
  public final LinearLayout llLibrary;

  @NonNull
  public final LinearLayout llSlogan;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowersCount;

  @NonNull
  public final TextView tvFollowersName;

  @NonNull
  public final TextView tvFollowingCount;

  @NonNull
  public final TextView tvFollowingName;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvLibraryCount;

  @NonNull
  public final TextView tvLibraryName;

  /**
   * Reachable under three names, tvNickName, tvNickname and nicknameText, which differ only in
   * case or wording and all hold one object.
   */
  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPlayDuration;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvTotalTime;

  /** The same view as the root. */
  @NonNull
  public final ConstraintLayout userInfoLayout;

  /** The same view as ivEdit. */
  @NonNull
  public final ImageView editButton;

  /** The same view as ivFollow. */
  @NonNull
  public final ImageView followIcon;

  /** The same view as llAvatar. */
  @NonNull
  public final LinearLayout avatarLayout;

  /** The same view as llFollow. */
  @NonNull
  public final LinearLayout followButton;

  /** The same view as llFollow. */
  @NonNull
  public final LinearLayout followLayout;

  /** The same view as llItemFollowers. */
  @NonNull
  public final LinearLayout followersLayout;

  /** The same view as llItemFollowing. */
  @NonNull
  public final LinearLayout followingLayout;

  /** The same view as tvFollow. */
  @NonNull
  public final TextView followText;

  /** The same view as tvFollowersCount. */
  @NonNull
  public final TextView tvFirstCount;

  /** The same view as tvFollowersName. */
  @NonNull
  public final TextView tvFirstName;

  /** The same view as tvFollowingCount. */
  @NonNull
  public final TextView tvSecondCount;

  /** The same view as tvFollowingName. */
  @NonNull
  public final TextView tvSecondName;

  /** The same view as tvIntroduction. */
  @NonNull
  public final TextView tvStatus;

  /** The same view as tvLibraryCount. */
  @NonNull
  public final TextView tvThirdCount;

  /** The same view as tvLibraryName. */
  @NonNull
  public final TextView tvThirdName;

  /** The same view as tvNickName. */
  @NonNull
  public final TextView tvNickname;

  /** The same view as tvNickName. */
  @NonNull
  public final TextView nicknameText;

  /**
   * Public, so callers may build a binding from views they already hold. Nothing here checks those
   * views, since the NonNull annotations are not enforced at run time. The aliases are filled from
   * these same arguments.
   */
  public PersonalHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull Guideline glTop, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivEdit, @NonNull ImageView ivFollow, @NonNull ImageView ivIcon,
      @NonNull ImageView ivMid, @NonNull TextView listenWeek, @NonNull LinearLayout llAvatar,
      @NonNull LinearLayout llFollow, @NonNull LinearLayout llItemFollowers,
      @NonNull LinearLayout llItemFollowing, @NonNull LinearLayout llItemLibrary,
      @NonNull LinearLayout llLibrary, @NonNull LinearLayout llSlogan, @NonNull TextView tvFollow,
      @NonNull TextView tvFollowersCount, @NonNull TextView tvFollowersName,
      @NonNull TextView tvFollowingCount, @NonNull TextView tvFollowingName,
      @NonNull TextView tvIntroduction, @NonNull TextView tvLibraryCount,
      @NonNull TextView tvLibraryName, @NonNull TextView tvNickName,
      @NonNull TextView tvPlayDuration, @NonNull TextView tvSlogan, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.glTop = glTop;
    this.ivAvatar = ivAvatar;
    this.ivEdit = ivEdit;
    this.ivFollow = ivFollow;
    this.ivIcon = ivIcon;
    this.ivMid = ivMid;
    this.listenWeek = listenWeek;
    this.llAvatar = llAvatar;
    this.llFollow = llFollow;
    this.llItemFollowers = llItemFollowers;
    this.llItemFollowing = llItemFollowing;
    this.llItemLibrary = llItemLibrary;
    this.llLibrary = llLibrary;
    this.llSlogan = llSlogan;
    this.tvFollow = tvFollow;
    this.tvFollowersCount = tvFollowersCount;
    this.tvFollowersName = tvFollowersName;
    this.tvFollowingCount = tvFollowingCount;
    this.tvFollowingName = tvFollowingName;
    this.tvIntroduction = tvIntroduction;
    this.tvLibraryCount = tvLibraryCount;
    this.tvLibraryName = tvLibraryName;
    this.tvNickName = tvNickName;
    this.tvPlayDuration = tvPlayDuration;
    this.tvSlogan = tvSlogan;
    this.tvTotalTime = tvTotalTime;
    // userInfoLayout gets the root, so it is the same object getRoot returns.
    this.userInfoLayout = rootView;
    this.editButton = ivEdit;
    this.followIcon = ivFollow;
    this.avatarLayout = llAvatar;
    // followButton and followLayout both take llFollow. A view holds one click listener, so a
    // listener set through one name replaces a listener set through the other.
    this.followButton = llFollow;
    this.followLayout = llFollow;
    this.followersLayout = llItemFollowers;
    this.followingLayout = llItemFollowing;
    this.followText = tvFollow;
    // Each count and name alias points at a view found by its own id, not by its position in the
    // layout, so moving the items around leaves the aliases on the same views.
    this.tvFirstCount = tvFollowersCount;
    this.tvFirstName = tvFollowersName;
    this.tvSecondCount = tvFollowingCount;
    this.tvSecondName = tvFollowingName;
    // tvStatus is tvIntroduction under another name; text set through tvStatus appears in the
    // introduction view.
    this.tvStatus = tvIntroduction;
    this.tvThirdCount = tvLibraryCount;
    this.tvThirdName = tvLibraryName;
    this.tvNickname = tvNickName;
    this.nicknameText = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater makes no layout params for the root, so its XML width and height
   * are not kept; a later addView gives it the parent's default params.
   */
  @NonNull
  public static PersonalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given so the inflater builds layout params of the parent's kind from the
    // root's XML. Attaching waits until after, so this returns the header root rather than the
    // parent.
    View root = inflater.inflate(R.layout.mine_fragment_personal_header, parent, false);
    // attachToParent true requires a non-null parent; with null, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view but searches only its children, so an id on the root itself is never found;
   * the root must be a ConstraintLayout for the final cast.
   */
  @NonNull
  public static PersonalHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the view being sought.
    // Success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // Lookups follow field order. If tv_slogan and tv_total_time were both absent, the lookups
      // would stop at tv_slogan and the message would name only it.
      id = R.id.gl_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.gl_top;
      Guideline glTop = ViewBindings.findChildViewById(rootView, id);
      if (glTop == null) {
        break missingId;
      }

      // The lookup's type comes only from the assignment, so a view with this id but another class
      // fails here with ClassCastException rather than the missing-view message.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_mid;
      ImageView ivMid = ViewBindings.findChildViewById(rootView, id);
      if (ivMid == null) {
        break missingId;
      }

      id = R.id.listenWeek;
      TextView listenWeek = ViewBindings.findChildViewById(rootView, id);
      if (listenWeek == null) {
        break missingId;
      }

      id = R.id.ll_avatar;
      LinearLayout llAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.ll_follow;
      LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.ll_item_followers;
      LinearLayout llItemFollowers = ViewBindings.findChildViewById(rootView, id);
      if (llItemFollowers == null) {
        break missingId;
      }

      id = R.id.ll_item_following;
      LinearLayout llItemFollowing = ViewBindings.findChildViewById(rootView, id);
      if (llItemFollowing == null) {
        break missingId;
      }

      id = R.id.ll_item_library;
      LinearLayout llItemLibrary = ViewBindings.findChildViewById(rootView, id);
      if (llItemLibrary == null) {
        break missingId;
      }

      id = R.id.ll_library;
      LinearLayout llLibrary = ViewBindings.findChildViewById(rootView, id);
      if (llLibrary == null) {
        break missingId;
      }

      id = R.id.ll_slogan;
      LinearLayout llSlogan = ViewBindings.findChildViewById(rootView, id);
      if (llSlogan == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_followers_count;
      TextView tvFollowersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowersCount == null) {
        break missingId;
      }

      id = R.id.tv_followers_name;
      TextView tvFollowersName = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowersName == null) {
        break missingId;
      }

      id = R.id.tv_following_count;
      TextView tvFollowingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowingCount == null) {
        break missingId;
      }

      id = R.id.tv_following_name;
      TextView tvFollowingName = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowingName == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_library_count;
      TextView tvLibraryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLibraryCount == null) {
        break missingId;
      }

      id = R.id.tv_library_name;
      TextView tvLibraryName = ViewBindings.findChildViewById(rootView, id);
      if (tvLibraryName == null) {
        break missingId;
      }

      // The id is tv_nickName, with a capital N; this one lookup is the only source for all three
      // nickname fields.
      id = R.id.tv_nickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_play_duration;
      TextView tvPlayDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayDuration == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root is another kind of
      // view, even when every child was found.
      return new PersonalHeaderBinding((ConstraintLayout) rootView, glEnd, glStart, glTop, ivAvatar,
          ivEdit, ivFollow, ivIcon, ivMid, listenWeek, llAvatar, llFollow, llItemFollowers,
          llItemFollowing, llItemLibrary, llLibrary, llSlogan, tvFollow, tvFollowersCount,
          tvFollowersName, tvFollowingCount, tvFollowingName, tvIntroduction, tvLibraryCount,
          tvLibraryName, tvNickName, tvPlayDuration, tvSlogan, tvTotalTime);
    }
    // getResourceName gives the full package:id/name form of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException, not a resource error, so callers that catch layout
    // mismatches must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
