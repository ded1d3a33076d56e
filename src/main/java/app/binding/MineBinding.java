/*
 * Binds the task_fragment layout. Its views are a title bar, a SwipeRefreshLayout, a
 * ContentContainer and a content column. That column holds two coin counters, a listen-time text,
 * a task progress view, an invite block and a task list. inflate creates the layout and hands its
 * root to bind, which looks up twenty-one children in a fixed order. bind throws a
 * NullPointerException naming the first id it cannot find. Four extra fields hold second
 * references to views that are already bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norronex.main.task.view.TaskProgressView;
import com.norronex.ui.view.ContentContainer;
import com.norronex.ui.view.ScrollingDigitalAnimation;
import fm.kaka.android.R;

public final class MineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the view with id ll_task_title.
   */
  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final ImageView ivTitleMenu;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * The ContentContainer is found under state_view.
   */
  @NonNull
  public final ContentContainer stateView;

  /**
   * Bound to ll_task_content.
   */
  @NonNull
  public final LinearLayout contentView;

  /**
   * Typed only as View, so the view at login_bg may be of any class; bind needs no cast to fill
   * this field.
   */
  @NonNull
  public final View loginBg;

  /**
   * Bound to ll_coins.
   */
  @NonNull
  public final LinearLayout coins;

  /**
   * clEasyCoin and clValuableCoin contain the two counters. Each counter is still looked up by its
   * own id from the root, because findChildViewById searches every descendant of the root, not
   * only its direct children.
   */
  @NonNull
  public final ConstraintLayout clEasyCoin;

  @NonNull
  public final ScrollingDigitalAnimation tvEasyCoinValue;

  @NonNull
  public final ConstraintLayout clValuableCoin;

  @NonNull
  public final ScrollingDigitalAnimation tvValuableCoinValue;

  @NonNull
  public final TextView listenTimeText;

  /**
   * TaskProgressView is a custom class; the view at task_progress_view must be declared as that
   * class, or the assignment in bind fails.
   */
  @NonNull
  public final TaskProgressView taskProgressView;

  @NonNull
  public final TextView tvTimeBtn;

  @NonNull
  public final LinearLayout inviteLayout;

  @NonNull
  public final TextView coinCountText;

  @NonNull
  public final TextView coinTypeText;

  @NonNull
  public final TextView tvInvitationCode;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvInviteBtn;

  @NonNull
  public final RecyclerView rvTask;

  /** The same view as tvValuableCoinValue (gold). */
  @NonNull
  public final ScrollingDigitalAnimation amountView;

  /** The same view as tvEasyCoinValue (silver). */
  @NonNull
  public final ScrollingDigitalAnimation balanceView;

  /** The same view as tvTimeBtn. */
  @NonNull
  public final TextView taskButton;

  /** The same view as tvInvitationCode. */
  @NonNull
  public final TextView inviteCodeText;

  /**
   * Takes the root and the twenty-one children that bind found, in bind's lookup order. The four
   * alias fields are not parameters; they are filled from arguments that are passed here.
   */
  private MineBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout titleBar, @NonNull ImageView ivTitleMenu, @NonNull SwipeRefreshLayout refreshLayout, @NonNull ContentContainer stateView, @NonNull LinearLayout contentView, @NonNull View loginBg, @NonNull LinearLayout coins, @NonNull ConstraintLayout clEasyCoin, @NonNull ScrollingDigitalAnimation tvEasyCoinValue, @NonNull ConstraintLayout clValuableCoin, @NonNull ScrollingDigitalAnimation tvValuableCoinValue, @NonNull TextView listenTimeText, @NonNull TaskProgressView taskProgressView, @NonNull TextView tvTimeBtn, @NonNull LinearLayout inviteLayout, @NonNull TextView coinCountText, @NonNull TextView coinTypeText, @NonNull TextView tvInvitationCode, @NonNull TextView tvCopy, @NonNull TextView tvInviteBtn, @NonNull RecyclerView rvTask) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivTitleMenu = ivTitleMenu;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
    this.contentView = contentView;
    this.loginBg = loginBg;
    this.coins = coins;
    this.clEasyCoin = clEasyCoin;
    this.tvEasyCoinValue = tvEasyCoinValue;
    this.clValuableCoin = clValuableCoin;
    this.tvValuableCoinValue = tvValuableCoinValue;
    this.listenTimeText = listenTimeText;
    this.taskProgressView = taskProgressView;
    this.tvTimeBtn = tvTimeBtn;
    this.inviteLayout = inviteLayout;
    this.coinCountText = coinCountText;
    this.coinTypeText = coinTypeText;
    this.tvInvitationCode = tvInvitationCode;
    this.tvCopy = tvCopy;
    this.tvInviteBtn = tvInviteBtn;
    this.rvTask = rvTask;
    // The aliases copy parameters, not fields, so their order among the assignments does not
    // matter. Each alias is the same object as its source, so a value set through amountView shows
    // on tvValuableCoinValue.
    this.amountView = tvValuableCoinValue;
    this.balanceView = tvEasyCoinValue;
    this.taskButton = tvTimeBtn;
    this.inviteCodeText = tvInvitationCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes get no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // This binding inflates task_fragment. attachToRoot stays false so that the returned view is
    // the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.task_fragment, parent, false);
    if (attachToParent) {
      // The root is added to parent only on request; attachToParent true with a null parent throws
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so when the block is left early, id names the missing view. For
    // example, if tv_copy is absent, the lookups stop there, tv_invite_btn and rv_task are never
    // tried, and the message names tv_copy.
    missingId: {
      // The lookups follow the constructor's parameter order, which keeps the two lists easy to
      // compare.
      id = R.id.ll_task_title;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.iv_title_menu;
      ImageView ivTitleMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleMenu == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.state_view;
      ContentContainer stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.ll_task_content;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // login_bg is null-checked like the others even though its field is a plain View.
      id = R.id.login_bg;
      View loginBg = ViewBindings.findChildViewById(rootView, id);
      if (loginBg == null) {
        break missingId;
      }

      id = R.id.ll_coins;
      LinearLayout coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.cl_easy_coin;
      ConstraintLayout clEasyCoin = ViewBindings.findChildViewById(rootView, id);
      if (clEasyCoin == null) {
        break missingId;
      }

      id = R.id.tv_easy_coin_value;
      ScrollingDigitalAnimation tvEasyCoinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEasyCoinValue == null) {
        break missingId;
      }

      id = R.id.cl_valuable_coin;
      ConstraintLayout clValuableCoin = ViewBindings.findChildViewById(rootView, id);
      if (clValuableCoin == null) {
        break missingId;
      }

      id = R.id.tv_valuable_coin_value;
      ScrollingDigitalAnimation tvValuableCoinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValuableCoinValue == null) {
        break missingId;
      }

      id = R.id.listen_time_text;
      TextView listenTimeText = ViewBindings.findChildViewById(rootView, id);
      if (listenTimeText == null) {
        break missingId;
      }

      id = R.id.task_progress_view;
      TaskProgressView taskProgressView = ViewBindings.findChildViewById(rootView, id);
      if (taskProgressView == null) {
        break missingId;
      }

      id = R.id.tv_time_btn;
      TextView tvTimeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeBtn == null) {
        break missingId;
      }

      id = R.id.invite_layout;
      LinearLayout inviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteLayout == null) {
        break missingId;
      }

      id = R.id.coin_count_text;
      TextView coinCountText = ViewBindings.findChildViewById(rootView, id);
      if (coinCountText == null) {
        break missingId;
      }

      id = R.id.coin_type_text;
      TextView coinTypeText = ViewBindings.findChildViewById(rootView, id);
      if (coinTypeText == null) {
        break missingId;
      }

      id = R.id.tv_invitation_code;
      TextView tvInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationCode == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_invite_btn;
      TextView tvInviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteBtn == null) {
        break missingId;
      }

      id = R.id.rv_task;
      RecyclerView rvTask = ViewBindings.findChildViewById(rootView, id);
      if (rvTask == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so task_fragment's top element must be one.
      // tvEasyCoinValue and tvValuableCoinValue have the same type. Swapping those two arguments
      // would still compile, and the counters would then show each other's values.
      return new MineBinding((LinearLayout) rootView, titleBar, ivTitleMenu, refreshLayout, stateView, contentView, loginBg, coins, clEasyCoin, tvEasyCoinValue, clValuableCoin, tvValuableCoinValue, listenTimeText, taskProgressView, tvTimeBtn, inviteLayout, coinCountText, coinTypeText, tvInvitationCode, tvCopy, tvInviteBtn, rvTask);
    }
    // getResourceName gives the id in package:type/name form for the message, and it runs only
    // after a lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
