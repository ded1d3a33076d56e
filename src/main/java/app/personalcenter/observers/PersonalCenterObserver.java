/*
 * Applies LiveData updates to the personal-center screen of a PersonalCenterFragment, with kind
 * choosing one of nine handlers (0 to 7 plus the default). Each handler casts the payload to a
 * fixed type: an edit event, a String, a Boolean, a Long, a UserInfo or a list of entries. Each
 * instance must therefore observe a source of that type. Several handlers write into
 * includedBinding, the header inside the fragment's MainBinding, which must be non-null when they
 * run. Kind 0 asks the fragment to reload user info, and kind 7 closes the fragment's loading
 * dialog. The default branch re-reads the followed state from the view model. Kind 5 fills the
 * profile header from a UserInfo, and kind 6 fills the three ranked rows from a list of entries.
 */
package app.personalcenter.observers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.auth3.UserInfoManager;
import app.base.BaseBindingFragment;
import app.data.model.UserInfo;
import app.data.model.VipInfo;
import wallet.LoadingDialog;
import app.text.ViewUtils;
import app.util.AppResources;
import app.util.DurationFormatter;
import app.util.TimeFormatter;
import app.view.MainBinding;
import app.view.PersonalHeaderBinding;

import com.norronex.data.event.EditUserInfoEvent;
import com.norronex.personalcenter.PersonalCenterFragment;
import com.norronex.personalcenter.PersonalCenterRepository;

import fm.kaka.android.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * One observer for several live data sources of {@link PersonalCenterFragment}; {@code kind} selects the handler.
 */
public final class PersonalCenterObserver  implements Observer {
    /**
     * Fragment whose binding, view model and loading dialog the branches read and update.
     */
    public final PersonalCenterFragment fragment;
    /**
     * Selects the handler in onChanged. Values 0 to 7 have their own cases, and any other value
     * uses the follow-state refresh.
     */
    public final int kind;
    public PersonalCenterObserver(PersonalCenterFragment fragment,int kind){
        this.kind=kind;
        this.fragment=fragment;

    }

    @Override
    public final void onChanged(Object obj) {

        // The switch runs exactly one branch per update, and every branch returns immediately
        // after it.
        switch (this.kind){
            case 0:{
                PersonalCenterFragment fragment = this.fragment;
                EditUserInfoEvent it = (EditUserInfoEvent)obj;
                int defaultId = PersonalCenterFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The event's contents are not read; its arrival alone triggers a reload of the
                // user info.
                fragment.loadUserInfo();
                return;
            }
            case 1:
            {
                BaseBindingFragment fragment = this.fragment;
                String it = (String)obj;
                int defaultId = PersonalCenterFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MainBinding binding = (MainBinding)fragment.getBinding();
                Intrinsics.checkNotNull(binding);
                // Any String value disables the follow button. It is re-enabled when kind 5
                // receives a non-null UserInfo.
                binding.includedBinding.followButton.setEnabled(false);
                return;
            }
            case 2:{
                BaseBindingFragment fragment = this.fragment;
                Boolean it = (Boolean)obj;
                int defaultId = PersonalCenterFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MainBinding binding = (MainBinding)fragment.getBinding();
                Intrinsics.checkNotNull(binding);
                SwipeRefreshLayout refreshLayout = binding.refreshLayout;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // The Boolean drives the pull-to-refresh spinner directly; a null value is
                // rejected by the check above.
                refreshLayout.setRefreshing(it);
                return;
            }
            case 3:{
                BaseBindingFragment fragment = this.fragment;
                Long it = (Long)obj;
                int defaultId = PersonalCenterFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MainBinding binding = (MainBinding)fragment.getBinding();
                Intrinsics.checkNotNull(binding);
                TextView playDuration = binding.includedBinding.tvPlayDuration;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // The Long is turned into display text by TimeFormatter.
                playDuration.setText(TimeFormatter.INSTANCE.formatDuration(it));
                return;
            }
            case 4:{
                BaseBindingFragment fragment = this.fragment;
                Long it = (Long)obj;
                int defaultId = PersonalCenterFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MainBinding binding = (MainBinding)fragment.getBinding();
                Intrinsics.checkNotNull(binding);
                TextView playDuration = binding.includedBinding.tvPlayDuration;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // Kinds 3 and 4 run identical code, so two Long sources can both write this text;
                // the most recent update wins.
                playDuration.setText(TimeFormatter.INSTANCE.formatDuration(it));
                return;
            }
            case 5:{
                PersonalCenterFragment fragment = this.fragment;
                UserInfo it = (UserInfo)obj;
                int defaultId = PersonalCenterFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MainBinding binding = (MainBinding)fragment.getBinding();
                Intrinsics.checkNotNull(binding);
                PersonalHeaderBinding header = binding.includedBinding;
                // A null UserInfo leaves the whole header untouched, including a follow button
                // that kind 1 disabled.
                if (it != null) {
                    header.followButton.setEnabled(true);
                    UserInfoManager userInfoManager = UserInfoManager.INSTANCE;
                    // On the signed-in user's own profile the edit button is shown and the follow
                    // button hidden; on another user's profile it is the reverse.
                    if (!userInfoManager.isSameUser(it.getUserId())) {
                        header.editButton.setVisibility(View.GONE);
                        header.followButton.setVisibility(View.VISIBLE);
                    } else {
                        header.editButton.setVisibility(View.VISIBLE);
                        header.followButton.setVisibility(View.GONE);
                    }

                    TextView nicknameView = header.tvNickname;
                    String nickname = it.getNickname();
                    nicknameView.setText(nickname == null ? "" : nickname);
                    header.tvNickname.setVisibility(View.VISIBLE);
                    TextView statusView = header.tvStatus;
                    String status = it.getIntroduction();
                    // Only a null introduction is replaced: the owner sees the placeholder prompt
                    // string, and others see "". A non-null empty introduction is shown as is.
                    if (status == null) {
                        if (userInfoManager.isSameUser(it.getUserId())) {
                            status = AppResources.getString(R.string.mine_typeyour_status);
                        } else {
                            status = "";
                        }
                    }

                    statusView.setText(status);
                    ImageView ivAvatar = header.ivAvatar;
                    Intrinsics.checkNotNullExpressionValue(ivAvatar, "ivAvatar");
                    ViewUtils.loadAvatar(ivAvatar, it.getPhotoUrl());
                    header.userInfoLayout.setVisibility(View.VISIBLE);
                    VipInfo vipInfo = it.getVipInfo();
                    String icon = vipInfo == null ? null : vipInfo.getIcon();
                    ImageView ivIcon = header.ivIcon;
                    Intrinsics.checkNotNullExpressionValue(ivIcon, "ivIcon");
                    ViewUtils.loadImage(ivIcon, icon);
                    String introduction = it.getIntroduction();
                    boolean introductionEmpty = introduction == null || introduction.length() == 0;

                    // For another user with a null or "" introduction, the status line is hidden.
                    // On the owner's profile it always stays visible, so the placeholder can be
                    // seen.
                    if (!introductionEmpty || userInfoManager.isSameUser(it.getUserId())) {
                        header.tvStatus.setVisibility(View.VISIBLE);
                    } else {
                        header.tvStatus.setVisibility(View.GONE);
                    }

                    TextView sloganView = header.tvSlogan;
                    String sloganText = "";
                    VipInfo sloganInfo = it.getVipInfo();
                    // The slogan text comes from the VIP description and falls back to "" when
                    // either the VipInfo or its description is null.
                    if (sloganInfo != null) {
                        String value = sloganInfo.getDesc();
                        if (value != null) {
                            sloganText = value;
                        }
                    }

                    sloganView.setText(sloganText);
                    View llSlogan = header.llSlogan;
                    Intrinsics.checkNotNullExpressionValue(llSlogan, "llSlogan");
                    VipInfo sloganVip = it.getVipInfo();
                    String slogan = sloganVip == null ? null : sloganVip.getDesc();
                    boolean sloganEmpty = slogan == null || slogan.length() == 0;

                    // The slogan row is hidden when there is no VipInfo or its description is null
                    // or empty. For example, a user without VIP info gets GONE.
                    llSlogan.setVisibility(!sloganEmpty ? View.VISIBLE : View.GONE);
                    View tvTotalTime = header.tvTotalTime;
                    Intrinsics.checkNotNullExpressionValue(tvTotalTime, "tvTotalTime");
                    // The listening-time views become visible only once user info has arrived.
                    tvTotalTime.setVisibility(View.VISIBLE);
                    View ivMid = header.ivMid;
                    Intrinsics.checkNotNullExpressionValue(ivMid, "ivMid");
                    ivMid.setVisibility(View.VISIBLE);
                    View listenWeek = header.listenWeek;
                    Intrinsics.checkNotNullExpressionValue(listenWeek, "listenWeek");
                    listenWeek.setVisibility(View.VISIBLE);
                    View tvPlayDuration = header.tvPlayDuration;
                    Intrinsics.checkNotNullExpressionValue(tvPlayDuration, "tvPlayDuration");
                    tvPlayDuration.setVisibility(View.VISIBLE);

                    // The follow button's final state comes from the UserInfo's follow flag, after
                    // the visibility changes above.
                    fragment.updateFollowButton(it.isFollow());
                }

                return;
            }
            case 6:{
                BaseBindingFragment fragment = this.fragment;
                List entries = (List)obj;
                int defaultId = PersonalCenterFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null list is ignored and leaves the rows as they are.
                if (entries != null) {
                    MainBinding binding = (MainBinding)fragment.getBinding();
                    Intrinsics.checkNotNull(binding);
                    PersonalHeaderBinding header = binding.includedBinding;
                    // Exactly three entries are required, one per header row. A list of 2 or 4
                    // leaves all rows unchanged, so the get calls below never go out of range.
                    if (entries.size() != 3) {
                        entries = null;
                    }

                    if (entries != null) {
                        TextView nameView = header.tvFirstName;
                        String name = ((PersonalCenterRepository.PersonalCenterEntry)entries.get(0)).name;
                        nameView.setText(name == null ? "" : name);
                        TextView countView = header.tvFirstCount;
                        Long count = ((PersonalCenterRepository.PersonalCenterEntry)entries.get(0)).count;
                        // A null count is shown as the formatted value of 0.
                        countView.setText(DurationFormatter.format(count == null ? 0L : count.longValue()));

                        nameView = header.tvSecondName;
                        name = ((PersonalCenterRepository.PersonalCenterEntry)entries.get(1)).name;
                        nameView.setText(name == null ? "" : name);
                        countView = header.tvSecondCount;
                        count = ((PersonalCenterRepository.PersonalCenterEntry)entries.get(1)).count;
                        countView.setText(DurationFormatter.format(count == null ? 0L : count.longValue()));

                        nameView = header.tvThirdName;
                        name = ((PersonalCenterRepository.PersonalCenterEntry)entries.get(2)).name;
                        nameView.setText(name == null ? "" : name);
                        countView = header.tvThirdCount;
                        count = ((PersonalCenterRepository.PersonalCenterEntry)entries.get(2)).count;
                        countView.setText(DurationFormatter.format(count == null ? 0L : count.longValue()));
                    }
                }

                return;
            }
            case 7:{


                PersonalCenterFragment fragment = this.fragment;
                Boolean it = (Boolean)obj;
                int defaultId = PersonalCenterFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Any Boolean value closes the dialog. The fragment's reference is then cleared,
                // so a later update does nothing and the same dialog is never dismissed twice.
                LoadingDialog loadingDialog = fragment.getLoadingDialog();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    fragment.setLoadingDialog(null);
                }

                return;
            }
            default:{
                PersonalCenterFragment fragment = this.fragment;
                Boolean it = (Boolean)obj;
                int defaultId = PersonalCenterFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The payload is ignored, and the current followed value is read from the view
                // model instead. If no value has been set yet, the button is left unchanged.
                Boolean followState = fragment.getViewModel().getFollowedLiveData().getValue();
                if (followState != null) {
                    fragment.updateFollowButton(followState);
                }

                return;
            }
        }
    }
}
