/*
 * Routes observed values and events into the task screen of a TaskFragment, with one observer
 * class serving many subscriptions. Each instance is fixed to one branch by the kind code given at
 * construction, and onChanged casts the incoming object to the type that branch expects. Kinds 0
 * to 12 push view-model values into the fragment's MineBinding views or its adapter. Kinds 13 to
 * 16 and every other code react to event objects by refreshing tasks, reloading account data or
 * starting a book-circle join through the view model. Every binding-based branch needs the
 * fragment's view binding to exist, because each read is checked non-null and throws otherwise.
 */
package app.task;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norronex.data.event.BookCircleEvent;
import com.norronex.data.event.ExchangeEvent;
import com.norronex.data.event.InviteCodeEvent;
import com.norronex.data.event.LoginEvent;
import com.norronex.data.event.UnlockSuccessEvent;
import com.norronex.main.bookcircle.BookCircleJoinRepository;
import com.norronex.main.task.http.InvitationInfoRepository;
import com.norronex.main.task.view.TaskProgressView;
import com.norronex.ui.view.ScrollingDigitalAnimation;

import fm.kaka.android.R;

import app.base.BaseBindingFragment;
import app.binding.MineBinding;
import app.auth3.UserInfoManager;
import app.data.model.Assignment;
import androidx.viewbinding.ViewBinding;
import app.task2.TaskDelegate;
import text.StringUtils;
import app.util.AppResources;
import app.util.NetworkUtils;
import app.util.TimeFormatter;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Objects;

/**
 * A kind value of 17 or above, or below 0, falls into the final branch, so it must only be
 * registered where ExchangeEvent objects arrive. A kind paired with the wrong value type fails at
 * the cast with a ClassCastException.
 */
public final class MineObserver implements Observer {
    /**
     * Selects the onChanged branch. It is set once and never changes, so one instance always
     * handles the same kind of data.
     */
    public final int kind;
    /**
     * The fragment whose view model, adapter and binding every branch reads and writes.
     */
    public final TaskFragment owner;

    public MineObserver(TaskFragment owner, int kind) {
        this.kind = kind;
        // The switch has only a default arm, so every kind stores the same owner and returns.
        switch (kind) {
            default : this.owner = owner; return;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // Each case returns at its end, so exactly one branch runs per notification.
        switch (kind) {
            case 0: {
                TaskFragment fragment = owner;
                // Kind 0 receives a countdown description string for the task whose index is held
                // by the view model's task count value.
                String timerDes = (String) obj;
                int defaultIndex = TaskFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                List<Object> value = fragment.getTaskViewModel().getItems().getValue();
                Integer position = fragment.getTaskViewModel().getTaskCount().getValue();
                // Nothing happens while no position is published yet.
                if (position != null) {
                    position.intValue();
                    Object item;
                    if (value != null) {
                        // The position is used directly as a list index, so it must lie inside the
                        // item list, or get throws IndexOutOfBoundsException.
                        item = value.get(position.intValue());
                    } else {
                        item = null;
                    }
                    // Only task rows carry an Assignment. For any other row type at that index the
                    // timer text is dropped.
                    if (item instanceof TaskDelegate.TaskModel) {
                        Assignment assignment = ((TaskDelegate.TaskModel) value.get(position.intValue())).getTask();
                        Intrinsics.checkNotNullExpressionValue(timerDes, "timerDes");
                        assignment.setCountDownDes(timerDes);
                        // Only the one changed row is redrawn instead of the whole list, after the
                        // text is stored on the assignment.
                        fragment.getAdapter().notifyItemChanged(position.intValue());
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                TaskFragment fragment = owner;
                Boolean it = (Boolean) obj;
                int defaultIndex = TaskFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // Kind 1 refreshes tasks only on true. A false value is ignored, not treated as a
                // cancel.
                if (it.booleanValue()) {
                    fragment.getTaskViewModel().refreshTasks();
                }
                return;
            }
            case 2: {
                BaseBindingFragment fragment = owner;
                Integer it = (Integer) obj;
                int defaultIndex = TaskFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ViewBinding binding = fragment.getBinding();
                Intrinsics.checkNotNull(binding);
                TaskProgressView progressView = ((MineBinding) binding).taskProgressView;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // Kind 2 forwards the integer straight to the progress view as its current
                // duration. The not-null check above makes a null value throw before unboxing.
                progressView.setCurrentDuration(it);
                return;
            }
            case 3: {
                BaseBindingFragment fragment = owner;
                Boolean it = (Boolean) obj;
                int defaultIndex = TaskFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ViewBinding binding = fragment.getBinding();
                Intrinsics.checkNotNull(binding);
                SwipeRefreshLayout refreshLayout = ((MineBinding) binding).refreshLayout;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // Kind 3 mirrors the boolean onto the pull-to-refresh spinner, showing it on true
                // and hiding it on false.
                refreshLayout.setRefreshing(it.booleanValue());
                return;
            }
            case 4: {
                TaskFragment fragment = owner;
                List<Object> assignmentList = (List) obj;
                int defaultIndex = TaskFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(assignmentList, "it");
                // Kind 4: a non-empty list replaces the adapter items and shows content. An empty
                // list only switches to the empty state and leaves the adapter's previous items in
                // place.
                if (!assignmentList.isEmpty()) {
                    fragment.getAdapter().setItems(assignmentList);
                    ViewBinding binding = fragment.getBinding();
                    Intrinsics.checkNotNull(binding);
                    ((MineBinding) binding).stateView.showContent();
                    return;
                }
                ViewBinding binding = fragment.getBinding();
                Intrinsics.checkNotNull(binding);
                ((MineBinding) binding).stateView.showEmpty();
                return;
            }
            case 5: {
                TaskFragment fragment = owner;
                String it = (String) obj;
                int defaultIndex = TaskFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Kind 5 shows the received message as a plain error when the network check
                // passes. Otherwise it shows the fixed no-network string and discards the message.
                if (NetworkUtils.isHighSpeedNetwork(fragment.getContext())) {
                    ViewBinding binding = fragment.getBinding();
                    Intrinsics.checkNotNull(binding);
                    ((MineBinding) binding).stateView.showError(it);
                    return;
                }
                ViewBinding binding = fragment.getBinding();
                Intrinsics.checkNotNull(binding);
                ((MineBinding) binding).stateView.showNetworkError(AppResources.getString2(R.string.no_network));
                return;
            }
            case 6: {
                TaskFragment fragment = owner;
                String it = (String) obj;
                int defaultIndex = TaskFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ViewBinding binding = fragment.getBinding();
                Intrinsics.checkNotNull(binding);
                ((MineBinding) binding).amountView.setDuration(500);
                ViewBinding animationBinding = fragment.getBinding();
                Intrinsics.checkNotNull(animationBinding);
                ScrollingDigitalAnimation scrollingDigitalAnimation = ((MineBinding) animationBinding).amountView;
                // The incoming text is compared with the last stored amount. An equal value is
                // only reformatted without animation, while a different one scrolls from the old
                // to the new value.
                if (TextUtils.equals(fragment.getTaskViewModel().getAmountText().getValue(), it)) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    boolean isInteger;
                    try {
                        // The parse is used only as an integer test. For example "1200" parses and
                        // takes the "#,###" pattern, while "12.5" throws and takes "#,##0.00".
                        new BigInteger(it);
                        isInteger = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        isInteger = false;
                    }
                    String pattern = "#,###";
                    if (!isInteger) {
                        pattern = "#,##0.00";
                    }
                    // DecimalFormat follows the default locale's separators. For example "1234567"
                    // becomes "1,234,567" and "12.5" becomes "12.50" in an English locale.
                    DecimalFormat decimalFormat = new DecimalFormat(pattern);
                    String text;
                    if (isInteger) {
                        // The string must parse as a decimal number here, since only the
                        // BigInteger attempt is inside the try.
                        String formatted = decimalFormat.format(new BigDecimal(it));
                        Intrinsics.checkNotNullExpressionValue(formatted, "decimalFormat.format(BigDecimal(bd))");
                        // In the integer case every "." in the formatted text is changed to ",",
                        // so a locale that groups with dots still shows commas.
                        text = StringUtils.replace(formatted, ".", ",", false, 4);
                    } else {
                        String formatted = decimalFormat.format(new BigDecimal(it));
                        Intrinsics.checkNotNullExpressionValue(formatted, "decimalFormat.format(BigDecimal(bd))");
                        text = formatted;
                    }
                    scrollingDigitalAnimation.setText(text);
                } else {
                    String previous = fragment.getTaskViewModel().getAmountText().getValue();
                    if (previous == null) {
                        // With no stored amount yet, the scroll starts from "0". For example a
                        // first value of "350" rolls from 0 to 350.
                        previous = "0";
                    }
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    scrollingDigitalAnimation.startScroll(previous, it);
                }
                // The new value is stored only after the comparison above. Storing it first would
                // make every update look unchanged and never animate.
                fragment.getTaskViewModel().getAmountText().setValue(it);
                return;
            }
            case 7: {
                TaskFragment fragment = owner;
                String it = (String) obj;
                int defaultIndex = TaskFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ViewBinding binding = fragment.getBinding();
                Intrinsics.checkNotNull(binding);
                ((MineBinding) binding).balanceView.setDuration(500);
                ViewBinding animationBinding = fragment.getBinding();
                Intrinsics.checkNotNull(animationBinding);
                ScrollingDigitalAnimation scrollingDigitalAnimation = ((MineBinding) animationBinding).balanceView;
                if (TextUtils.equals(fragment.getTaskViewModel().getBalanceText().getValue(), it)) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    boolean isInteger;
                    try {
                        new BigInteger(it);
                        isInteger = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        isInteger = false;
                    }
                    String pattern = "#,###";
                    if (!isInteger) {
                        pattern = "#,##0.00";
                    }
                    DecimalFormat decimalFormat = new DecimalFormat(pattern);
                    String text;
                    if (isInteger) {
                        String formatted = decimalFormat.format(new BigDecimal(it));
                        Intrinsics.checkNotNullExpressionValue(formatted, "decimalFormat.format(BigDecimal(bd))");
                        // As in kind 6, dots in the integer result become commas.
                        text = StringUtils.replace(formatted, ".", ",", false, 4);
                    } else {
                        String formatted = decimalFormat.format(new BigDecimal(it));
                        Intrinsics.checkNotNullExpressionValue(formatted, "decimalFormat.format(BigDecimal(bd))");
                        text = formatted;
                    }
                    scrollingDigitalAnimation.setText(text);
                } else {
                    String previous = fragment.getTaskViewModel().getBalanceText().getValue();
                    if (previous == null) {
                        // A missing previous balance scrolls from "0".
                        previous = "0";
                    }
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    scrollingDigitalAnimation.startScroll(previous, it);
                }
                // The balance is recorded after display, so the next notification compares against
                // it.
                fragment.getTaskViewModel().getBalanceText().setValue(it);
                return;
            }
            case 8: {
                BaseBindingFragment fragment = owner;
                InvitationInfoRepository.InvitationInfo info = (InvitationInfoRepository.InvitationInfo) obj;
                int defaultIndex = TaskFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Kind 8 hides the invite section, with visibility 8 (GONE), when there is no
                // invite code, and shows it, with visibility 0 (VISIBLE), otherwise. The reward
                // fields below are filled in either case.
                if (TextUtils.isEmpty(info.getInviteCode())) {
                    ViewBinding binding = fragment.getBinding();
                    Intrinsics.checkNotNull(binding);
                    ((MineBinding) binding).inviteLayout.setVisibility(8);
                } else {
                    ViewBinding binding = fragment.getBinding();
                    Intrinsics.checkNotNull(binding);
                    ((MineBinding) binding).inviteLayout.setVisibility(0);
                }
                ViewBinding countBinding = fragment.getBinding();
                Intrinsics.checkNotNull(countBinding);
                ((MineBinding) countBinding).coinCountText.setText(String.valueOf(info.getReward()));
                ViewBinding typeBinding = fragment.getBinding();
                Intrinsics.checkNotNull(typeBinding);
                ((MineBinding) typeBinding).coinTypeText.setText(AppResources.getString2(TextUtils.equals(info.getRewardType(), "GOLD") ? R.string.main_des_my_g_coin : R.string.main_des_my_s_coin));
                // The invite code line is written only for a logged-in user. Otherwise it keeps
                // whatever text it already had.
                if (UserInfoManager.INSTANCE.isLoggedIn()) {
                    ViewBinding codeBinding = fragment.getBinding();
                    Intrinsics.checkNotNull(codeBinding);
                    ((MineBinding) codeBinding).inviteCodeText.setText(AppResources.getFormattedString(R.string.main_my_invitation_code, info.getInviteCode()));
                }
                return;
            }
            case 9: {
                BaseBindingFragment fragment = owner;
                String it = (String) obj;
                int defaultIndex = TaskFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ViewBinding binding = fragment.getBinding();
                Intrinsics.checkNotNull(binding);
                ((MineBinding) binding).taskButton.setText(it);
                return;
            }
            case 10: {
                BaseBindingFragment fragment = owner;
                Boolean it = (Boolean) obj;
                int defaultIndex = TaskFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ViewBinding binding = fragment.getBinding();
                Intrinsics.checkNotNull(binding);
                TextView textView = ((MineBinding) binding).taskButton;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // Kind 10 sets the clickable flag, background and text colour from the same
                // boolean, so a disabled button is also styled as disabled.
                textView.setClickable(it.booleanValue());
                ViewBinding backgroundBinding = fragment.getBinding();
                Intrinsics.checkNotNull(backgroundBinding);
                ((MineBinding) backgroundBinding).taskButton.setBackground(AppResources.getDrawable2(it.booleanValue() ? R.drawable.mine_task_btn_bg : R.drawable.mine_task_btn_un_bg));
                ViewBinding colorBinding = fragment.getBinding();
                Intrinsics.checkNotNull(colorBinding);
                ((MineBinding) colorBinding).taskButton.setTextColor(AppResources.getColor2(it.booleanValue() ? R.color.color_FF5631 : R.color.color_6F7789));
                return;
            }
            case 11: {
                BaseBindingFragment fragment = owner;
                Integer it = (Integer) obj;
                int defaultIndex = TaskFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ViewBinding binding = fragment.getBinding();
                Intrinsics.checkNotNull(binding);
                ((MineBinding) binding).listenTimeText.setText(AppResources.getFormattedString(R.string.main_today_listen_time, TimeFormatter.INSTANCE.formatDuration(it.intValue() * 1000L)));
                return;
            }
            case 12: {
                BaseBindingFragment fragment = owner;
                List list = (List) obj;
                int defaultIndex = TaskFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ViewBinding binding = fragment.getBinding();
                Intrinsics.checkNotNull(binding);
                ((MineBinding) binding).taskProgressView.setBtnData(list);
                return;
            }
            case 13: {
                TaskFragment fragment = owner;
                LoginEvent event = (LoginEvent) obj;
                int defaultIndex = TaskFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Kind 13 runs on login: it refreshes tasks, reloads account info and then redraws
                // the coin views. The event's own fields are not read.
                fragment.getTaskViewModel().refreshTasks();
                fragment.getTaskViewModel().loadAccountInfo();
                fragment.updateCoinViews();
                return;
            }
            case 14: {
                TaskFragment fragment = owner;
                InviteCodeEvent event = (InviteCodeEvent) obj;
                int defaultIndex = TaskFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Kind 14 refreshes tasks on any invite-code event and ignores its contents.
                fragment.getTaskViewModel().refreshTasks();
                return;
            }
            case 15: {
                TaskFragment fragment = owner;
                UnlockSuccessEvent event = (UnlockSuccessEvent) obj;
                int defaultIndex = TaskFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Kind 15 skips unlock events whose chapter id is 0 and refreshes tasks for any
                // other id.
                if (event.getChapterId() != 0) {
                    fragment.getTaskViewModel().refreshTasks();
                }
                return;
            }
            case 16: {
                TaskFragment fragment = owner;
                BookCircleEvent event = (BookCircleEvent) obj;
                int defaultIndex = TaskFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                TaskViewModel taskViewModel = fragment.getTaskViewModel();
                // Kind 16 starts the join request through the view model. The same view model is
                // handed to the error and result handlers so they can report back to it.
                Objects.requireNonNull(taskViewModel);
                taskViewModel.launch(new BookCircleJoinRepository(), new JoinBookCircleStartHandler(), new JoinBookCircleErrorHandler(taskViewModel), new JoinBookCircleResultHandler(taskViewModel));
                return;
            }
            default: {
                TaskFragment fragment = owner;
                ExchangeEvent event = (ExchangeEvent) obj;
                int defaultIndex = TaskFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Every remaining kind treats the value as an exchange event and only refreshes
                // tasks.
                fragment.getTaskViewModel().refreshTasks();
                return;
            }
        }
    }
}
