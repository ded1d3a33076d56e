/*
 * Binds the collection screen's layout to typed fields. inflate reads the layout and passes its
 * root to bind. bind looks up twenty-four views below that root in a fixed order and hands them to
 * the private constructor, or throws naming the first id it could not find. The constructor also
 * copies ten of the views into second fields, so two names reach one view object; root and
 * rootView both hold the layout's root.
 */
package app.fm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import com.norronex.ui.view.ContentContainer;
import fm.kaka.android.R;

public final class CollectionActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * root is not looked up by id. bind passes the same root view here as for rootView, so both
   * fields hold one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Typed as plain View, so bind accepts any view class under space_status_bar_out.
   */
  @NonNull
  public final View spaceStatusBarOut;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Found under ll_head, an id that does not match the field name. The same holds for toolbarRow
   * (ll_toolbar) and coverRow (fl_cover).
   */
  @NonNull
  public final LinearLayout head;

  @NonNull
  public final LinearLayout toolbarRow;

  @NonNull
  public final ImageView ivBackBlack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitleCollectionName;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final FrameLayout coverRow;

  /**
   * Has no second name; of the two cover images, only ivCollectionCover is also reachable as
   * coverView.
   */
  @NonNull
  public final ImageView ivCollectionCoverBg;

  @NonNull
  public final ImageView ivCollectionCover;

  @NonNull
  public final TextView tvCollectionName;

  @NonNull
  public final LinearLayout clAuthor;

  @NonNull
  public final ImageView ivAuthorAvatar;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvSubscribedNum;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvSubscribed;

  @NonNull
  public final LinearLayout llRead;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ContentContainer contentContainer;

  @NonNull
  public final ViewPager2 vpContainer;

  @NonNull
  public final ProgressBar progressView;

  /** The same view as tvTitleCollectionName. */
  @NonNull
  public final TextView toolbarTitleText;

  /** The same view as ivCollectionCover. */
  @NonNull
  public final ImageView coverView;

  /** The same view as tvCollectionName. */
  @NonNull
  public final TextView titleText;

  /** The same view as ivAuthorAvatar. */
  @NonNull
  public final ImageView authorAvatar;

  /** The same view as tvAuthorName. */
  @NonNull
  public final TextView authorNameText;

  /** The same view as tvPlayTime. */
  @NonNull
  public final TextView playNumText;

  /** The same view as tvSubscribedNum. */
  @NonNull
  public final TextView subNumText;

  /** The same view as tvIntroduction. */
  @NonNull
  public final TextView introductionText;

  /** The same view as llRead. */
  @NonNull
  public final LinearLayout readLayout;

  /** The same view as contentContainer. */
  @NonNull
  public final ContentContainer stateView;

  /**
   * Private, so bind is the only way to build the binding. Every argument must be non-null, and
   * bind returns only after all twenty-four lookups have found a view.
   */
  private CollectionActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root, @NonNull View spaceStatusBarOut, @NonNull AppBarLayout appBar, @NonNull LinearLayout head, @NonNull LinearLayout toolbarRow, @NonNull ImageView ivBackBlack, @NonNull ImageView ivClose, @NonNull TextView tvTitleCollectionName, @NonNull ImageView ivShare, @NonNull FrameLayout coverRow, @NonNull ImageView ivCollectionCoverBg, @NonNull ImageView ivCollectionCover, @NonNull TextView tvCollectionName, @NonNull LinearLayout clAuthor, @NonNull ImageView ivAuthorAvatar, @NonNull TextView tvAuthorName, @NonNull TextView tvPlayTime, @NonNull TextView tvSubscribedNum, @NonNull TextView tvIntroduction, @NonNull TextView tvSubscribed, @NonNull LinearLayout llRead, @NonNull TabLayout tabs, @NonNull ContentContainer contentContainer, @NonNull ViewPager2 vpContainer, @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.root = root;
    this.spaceStatusBarOut = spaceStatusBarOut;
    this.appBar = appBar;
    this.head = head;
    this.toolbarRow = toolbarRow;
    this.ivBackBlack = ivBackBlack;
    this.ivClose = ivClose;
    this.tvTitleCollectionName = tvTitleCollectionName;
    this.ivShare = ivShare;
    this.coverRow = coverRow;
    this.ivCollectionCoverBg = ivCollectionCoverBg;
    this.ivCollectionCover = ivCollectionCover;
    this.tvCollectionName = tvCollectionName;
    this.clAuthor = clAuthor;
    this.ivAuthorAvatar = ivAuthorAvatar;
    this.tvAuthorName = tvAuthorName;
    this.tvPlayTime = tvPlayTime;
    this.tvSubscribedNum = tvSubscribedNum;
    this.tvIntroduction = tvIntroduction;
    this.tvSubscribed = tvSubscribed;
    this.llRead = llRead;
    this.tabs = tabs;
    this.contentContainer = contentContainer;
    this.vpContainer = vpContainer;
    this.progressView = progressView;
    // These are the same objects, not new lookups, so a change made through either name shows on
    // the one view. For example, setText on titleText changes tvCollectionName.
    this.toolbarTitleText = tvTitleCollectionName;
    this.coverView = ivCollectionCover;
    this.titleText = tvCollectionName;
    this.authorAvatar = ivAuthorAvatar;
    this.authorNameText = tvAuthorName;
    this.playNumText = tvPlayTime;
    this.subNumText = tvSubscribedNum;
    this.introductionText = tvIntroduction;
    this.readLayout = llRead;
    this.stateView = contentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind was given, the same object as root.
    return rootView;
  }

  @NonNull
  public static CollectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout parameters;
    // whatever adds the view must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed so the root's layout parameters are made from it, while false keeps the
    // inflater from attaching; addView below does that only when asked.
    View root = inflater.inflate(R.layout.fm_collection_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionActivityBinding bind(@NonNull View rootView) {
    // id always holds the id of the current lookup, so when a lookup returns null and breaks out,
    // the message below names that view.
    int id;
    // The labeled block lets each failed lookup jump straight past the return to the throw,
    // without nested ifs.
    missingId: {
      id = R.id.space_status_bar_out;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing has that id.
      View spaceStatusBarOut = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBarOut == null) {
        break missingId;
      }

      id = R.id.app_bar;
      // The result is cast to the variable's type, so a view of another class under app_bar throws
      // ClassCastException here rather than a missing-view error.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout toolbarRow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRow == null) {
        break missingId;
      }

      id = R.id.iv_back_black;
      ImageView ivBackBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBlack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title_collection_name;
      TextView tvTitleCollectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCollectionName == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.fl_cover;
      FrameLayout coverRow = ViewBindings.findChildViewById(rootView, id);
      if (coverRow == null) {
        break missingId;
      }

      id = R.id.iv_collection_cover_bg;
      ImageView ivCollectionCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectionCoverBg == null) {
        break missingId;
      }

      id = R.id.iv_collection_cover;
      ImageView ivCollectionCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectionCover == null) {
        break missingId;
      }

      id = R.id.tv_collection_name;
      TextView tvCollectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionName == null) {
        break missingId;
      }

      id = R.id.cl_author;
      LinearLayout clAuthor = ViewBindings.findChildViewById(rootView, id);
      if (clAuthor == null) {
        break missingId;
      }

      id = R.id.iv_author_avatar;
      ImageView ivAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_subscribed_num;
      TextView tvSubscribedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribedNum == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_subscribed;
      TextView tvSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribed == null) {
        break missingId;
      }

      // llRead is the last of the ten views that get a second name; tabs and the views after it
      // have only their own field.
      id = R.id.ll_read;
      LinearLayout llRead = ViewBindings.findChildViewById(rootView, id);
      if (llRead == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss. For example, with tabs absent, id
      // is R.id.tabs when the break runs, and contentContainer, vpContainer and progressView are
      // never looked up.
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.content_container;
      ContentContainer contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager2 vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // progressView is the last lookup; reaching the return means every one of the twenty-four
      // ids was found.
      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // rootView is passed twice, filling both rootView and root. The casts throw
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new CollectionActivityBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, spaceStatusBarOut, appBar, head, toolbarRow, ivBackBlack, ivClose, tvTitleCollectionName, ivShare, coverRow, ivCollectionCoverBg, ivCollectionCover, tvCollectionName, clAuthor, ivAuthorAvatar, tvAuthorName, tvPlayTime, tvSubscribedNum, tvIntroduction, tvSubscribed, llRead, tabs, contentContainer, vpContainer, progressView);
    }
    // getResourceName gives the full name, of the form package:id/entry, so a missing
    // tv_subscribed yields a message ending in id/tv_subscribed.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws here rather than returning null, so callers only ever receive a complete
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
