/*
 * Pushes observed values and events into the mine page's views through one observer class whose
 * which field picks the branch that runs. Each instance keeps its fragment and reads the binding
 * afresh on every change, casting the incoming object to the type its branch expects. Some
 * branches only update a view; others call back into the fragment's view model to write its live
 * values, fetch the wallet balance, or launch week-duration and book-link loads. An instance must
 * only be attached to a source whose values match its branch's cast, or onChanged throws
 * ClassCastException.
 */
package com.norronex.mine2;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.norronex.data.event.BalanceEvent;
import com.norronex.data.event.EditUserInfoEvent;
import com.norronex.infrastructure.common.repository.WeekDurationRepository;
import com.norronex.mine.BookLinkRepository;
import com.norronex.view.MineTabView;

import app.auth3.UserInfoManager;
import app.text.ViewUtils;
import layout.MineBinding;
import app.kvstore.UserSession;
import app.util.TimeFormatter;

/** Shared observer of the mine page; {@link #which} selects the value or event it handles. */
public final class MineObserver implements Observer {
    /**
     * Fixed at construction; values 0 to 11 select a named branch and any other value falls
     * through to the edit-user-info branch.
     */
    public final int which;
    public final MineFragment fragment;

    @Override
    public final void onChanged(Object o) {
        switch (which) {
            case 0:
                {
                    String language = (String) o;
                    MineTabView tvLanguage = ((MineBinding) fragment.getBinding()).tvLanguage;
                    String text = "";
                    // The language is shown only while an OAuth token is present; with no token
                    // the tab gets an empty string.
                    if (!TextUtils.isEmpty(UserSession.INSTANCE.getOauthToken())) {
                        text = language;
                    }
                    tvLanguage.setLanguage(text);
                    return;
                }
            case 1:
                {
                    MineViewModel viewModel = fragment.mineViewModel;
                    // Writes false to the login status and reloads user info, then shows the user
                    // block only if the user manager reports a login; INVISIBLE rather than GONE
                    // keeps its space in the layout.
                    viewModel.getLoginStatus().setValue(Boolean.FALSE);
                    fragment.refreshUserInfo();
                    ((MineBinding) fragment.getBinding()).userInfoView.setVisibility(
                            !UserInfoManager.INSTANCE.isLoggedIn() ? View.INVISIBLE : View.VISIBLE);
                    return;
                }
            case 2:
                {
                    BalanceEvent event = (BalanceEvent) o;
                    Long silver = event.getSilver();
                    // Only an exact zero skips the label and starts a wallet balance fetch
                    // instead; any other value, e.g. 120, is written as "120".
                    if (silver == null || silver.longValue() != 0L) {
                        ((MineBinding) fragment.getBinding()).tvSilverCoin.setLanguage(String.valueOf(event.getSilver()));
                    } else {
                        fragment.mineViewModel.getWalletBalance();
                    }
                    return;
                }
            case 3:
                {
                    // The value itself is ignored; any change re-requests the balance.
                    fragment.mineViewModel.getWalletBalance();
                    return;
                }
            case 4:
                {
                    String introduction = (String) o;
                    ((MineBinding) fragment.getBinding()).tvIntroduction.setText(introduction);
                    return;
                }
            case 5:
                {
                    Long duration = (Long) o;
                    TextView tvReadingDuration = ((MineBinding) fragment.getBinding()).tvReadingDuration;
                    // Requires a non-null value, since it is unboxed to a primitive long before
                    // formatting.
                    tvReadingDuration.setText(TimeFormatter.INSTANCE.formatDuration(duration.longValue()));
                    return;
                }
            case 6:
                {
                    Boolean loading = (Boolean) o;
                    TextView tvLoading = ((MineBinding) fragment.getBinding()).tvLoading;
                    // Loading and content are mutually exclusive: true shows the loading text and
                    // hides content and nickname with GONE, and false does the reverse.
                    tvLoading.setVisibility(loading.booleanValue() ? View.VISIBLE : View.GONE);
                    ((MineBinding) fragment.getBinding()).contentView.setVisibility(loading.booleanValue() ? View.GONE : View.VISIBLE);
                    ((MineBinding) fragment.getBinding()).tvNickname.setVisibility(!loading.booleanValue() ? View.VISIBLE : View.GONE);
                    return;
                }
            case 7:
                {
                    String nickname = (String) o;
                    ((MineBinding) fragment.getBinding()).tvNickname.setText(nickname);
                    return;
                }
            case 8:
                {
                    String url = (String) o;
                    ImageView ivAvatar = ((MineBinding) fragment.getBinding()).ivAvatar;
                    ViewUtils.loadImage(ivAvatar, url);
                    return;
                }
            case 9:
                {
                    String balance = (String) o;
                    MineTabView tvSilverCoin = ((MineBinding) fragment.getBinding()).tvSilverCoin;
                    tvSilverCoin.setLanguage(balance);
                    return;
                }
            case 10:
                {
                    String url = (String) o;
                    View ivIconVip = ((MineBinding) fragment.getBinding()).ivIconVip;
                    // A null url counts as empty, so the icon is visible only for a non-empty url;
                    // an empty string still reaches the loader below, while null skips loading.
                    ivIconVip.setVisibility((url != null ? url : "").length() > 0 ? View.VISIBLE : View.GONE);
                    if (url != null) {
                        ImageView icon = ((MineBinding) fragment.getBinding()).ivIconVip;
                        ViewUtils.loadIcon(icon, url);
                    }
                    return;
                }
            case 11:
                {
                    MineViewModel viewModel = fragment.mineViewModel;
                    // Starts the week-duration load and then the book-link load, each with its own
                    // repository and start, error and result callbacks bound to the same view
                    // model, then reloads user info.
                    viewModel.launch(new WeekDurationRepository(), new WeekDurationStartJob(viewModel),
                            new WeekDurationErrorHandler(viewModel), new WeekDurationResultJob(viewModel));
                    MineViewModel bookLinkViewModel = fragment.mineViewModel;
                    bookLinkViewModel.launch(new BookLinkRepository(), new BookLinkStartJob(bookLinkViewModel),
                            new BookLinkErrorHandler(bookLinkViewModel), new BookLinkResultJob(bookLinkViewModel));
                    fragment.refreshUserInfo();
                    return;
                }
            default:
                {
                    // Null fields become empty strings, so this branch never writes null into the
                    // view model's nickname or introduction.
                    EditUserInfoEvent event = (EditUserInfoEvent) o;
                    String userName = event.getUserName();
                    if (userName == null) {
                        userName = "";
                    }
                    String bio = event.getBio();
                    if (bio == null) {
                        bio = "";
                    }
                    fragment.mineViewModel.getNickname().setValue(userName);
                    fragment.mineViewModel.getIntroduction().setValue(bio);
                    return;
                }
        }
    }

    /**
     * Every branch reads the fragment, so it must still hold its binding and view model whenever
     * this observer fires.
     */
    public MineObserver(MineFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }
}
