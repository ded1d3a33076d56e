/*
 * A FrameLayout that switches among four stacked states: loading, content, warning and empty. It
 * shows one state, hides the others and brings the shown view to the front. onFinishInflate adds
 * the loading, warning and empty views around the inflated child with id contentcontainer_content,
 * then starts in the content state. Each added view gets the height read in the constructor. Each
 * show method except showLoading sets stateLocked and clears isIdle. Detaching removes any pending
 * delayedHide.
 */
package com.norronex.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import fm.kaka.android.R;

import app.util.AppResources;

import stateview.EmptyStateView;
import stateview.WarningView;

import resources.AttrIds;

public class ContentContainer extends FrameLayout {
    /**
     * contentView is null if the layout has no contentcontainer_content child. setContentVisible
     * then does nothing.
     */
    public View contentView, loadingView;

    public WarningView warningView;
    public EmptyStateView emptyView;
    /**
     * -1 equals LayoutParams.MATCH_PARENT, so an unset attribute makes the state views fill the
     * height.
     */
    public int viewHeight = -1;

    //默认状态是空闲，完成状态
    public boolean isIdle = true;
    /**
     * Set by showWarning, showContent, showEmpty, showReconnect and detachment. showLoading leaves
     * it unchanged.
     */
    public boolean stateLocked = false;
    /**
     * Only hides the loading view and touches no other state. showContent, showEmpty and
     * detachment remove it before it runs.
     */
    public Runnable delayedHide = () -> setLoadingVisible(false);

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the callback stops delayedHide from running against a detached view.
        removeCallbacks(delayedHide);
        stateLocked = true;
    }

    public final void setEmptyVisible(boolean visible) {
        // Hidden empty and warning views use INVISIBLE. Loading and content use GONE instead.
        emptyView.setVisibility(visible ? VISIBLE : INVISIBLE);
        if (visible) {
            bringChildToFront(emptyView);
        }
    }

    public final void setWarningVisible(boolean visible) {
        warningView.setVisibility(visible ? VISIBLE : INVISIBLE);
        if (visible) {
            bringChildToFront(warningView);
        }
    }

    public final void setContentVisible(boolean visible) {
        if (contentView == null) {
            return;
        }
        if (visible) {
            // An already visible view jumps to full opacity without a fade. A hidden one fades
            // from 0 to 1 over 260 ms.
            if (contentView.getVisibility() == VISIBLE) {
                contentView.setAlpha(1f);
            } else {
                contentView.setVisibility(View.VISIBLE);
                contentView.setAlpha(0f);
                contentView.animate().alpha(1f).setDuration(260).start();
            }

            bringChildToFront(contentView);
            contentView.setVisibility(VISIBLE);
        } else {
            contentView.setVisibility(GONE);
        }
    }

    public void setLoadingVisible(boolean visible) {
        if (visible) {
            loadingView.setVisibility(VISIBLE);
            bringChildToFront(loadingView);
        } else {
            loadingView.setVisibility(GONE);
        }
    }

    public void setDrawable(int drawable) {
        emptyView.setDrawable(drawable);
    }

    public void setEmptyBackground(int resId) {
        emptyView.setEmptyBackground(resId);
    }


    public void setWarmingBackground(int resId) {
        warningView.setWarmBackground(resId);
    }

    public void setWarningDrawable(int drawableId) {
        warningView.icon.setImageResource(drawableId);
    }

    private void setWarningIcon(boolean wifi) {
        warningView.setWaringIcon(wifi);
    }

    public void setWarningButtonText(String text) {
        warningView.setButtonText(text);
    }

    public void setWarningConnectMessage(String message) {
        warningView.setReloadMessage(message);
    }

    public void setWarningClickListener(OnClickListener onClickListener) {
        warningView.setOnButtonClickListener(onClickListener);
    }

    public void setWarningMessage(String message) {
        warningView.setMessage(message);
    }

    public void setEmptyViewMsg(String msg) {
        emptyView.setMessage(msg);
    }

    public void showLoading() {
        // If loading is already shown, the call returns early and the other views keep their
        // current visibility.
        if (loadingView.getVisibility() == VISIBLE) {
            return;
        }

        setLoadingVisible(true);
        setContentVisible(false);
        setWarningVisible(false);
        setEmptyVisible(false);
    }

    public void showWarning(String msg) {
        isIdle = false;
        setWarningMessage(msg);
        // showReconnect passes false here instead. This method never sets the button text, so any
        // earlier text stays.
        setWarningIcon(true);
        stateLocked = true;
        isIdle = false;
        setLoadingVisible(false);
        setContentVisible(false);
        setWarningVisible(true);
        setEmptyVisible(false);
    }

    public void showContent() {
        // Cancels a pending delayedHide so it cannot act after the state changes.
        removeCallbacks(delayedHide);
        stateLocked = true;
        isIdle = false;
        setLoadingVisible(false);
        setContentVisible(true);
        setWarningVisible(false);
        setEmptyVisible(false);
    }

    public void showEmpty() {
        removeCallbacks(delayedHide);
        stateLocked = true;
        isIdle = false;
        setLoadingVisible(false);
        setContentVisible(false);
        setWarningVisible(false);
        setEmptyVisible(true);
    }


    public void showReconnect(String msg) {
        isIdle = false;
        setWarningMessage(msg);
        setWarningIcon(false);
        // Only this path sets the button text, to the common reconnect string.
        setWarningButtonText(AppResources.getString2(R.string.common_reconnect));
        stateLocked = true;
        isIdle = false;
        setLoadingVisible(false);
        setContentVisible(false);
        setWarningVisible(true);
        setEmptyVisible(false);
    }

    /** A message from the server instead of content, shown in the empty state. */
    public void showMessage(String msg) {
        setEmptyViewMsg(msg);
        // The message is set before the switch, so the empty view already shows it when it becomes
        // visible.
        showEmpty();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        //add loadingView
        loadingView = new STLoadingView(getContext());
        // viewHeight was already read by the constructor, which runs before inflation finishes.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, viewHeight);
        lp.gravity = Gravity.TOP;
        loadingView.setLayoutParams(lp);
        addView(loadingView);

        contentView = findViewById(R.id.contentcontainer_content);
        warningView = new WarningView(getContext());
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, viewHeight);
        lp.gravity = Gravity.TOP;
        warningView.setLayoutParams(lp);
        addView(warningView);

        emptyView = new EmptyStateView(getContext());
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, viewHeight);
        lp.gravity = Gravity.TOP;
        emptyView.setLayoutParams(lp);
        addView(emptyView);
        // The initial state is content, which also sets stateLocked and clears isIdle.
        showContent();
    }

    public ContentContainer(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Index 0 of AttrIds.attrIds is read as a height. getDimension returns pixels as a float,
        // and the cast truncates, for example 120.7 to 120.
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrIds.attrIds);
        viewHeight = (int) ta.getDimension(0, -1);
        // The TypedArray must be recycled after it is read.
        ta.recycle();
    }

    /** The error state with msg as its text. */
    public void showError(String msg) {
        showWarning(msg);
    }

    /** The error state of a lost connection, with msg and the reconnect button. */
    public void showNetworkError(String msg) {
        showReconnect(msg);
    }

    /** The content state; msg is a status text the content state doesn't show. */
    public void showContent(String msg) {
        showContent();
    }

    /** Leaves the loading state for the content. */
    public void hideLoading() {
        // Like showContent, this also removes any pending delayedHide.
        showContent();
    }
}
