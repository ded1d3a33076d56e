/*
 * Runs a stored retry action on click, but only when the network counts as high speed; otherwise
 * it shows the network-unavailable notice and skips the retry.
 */
package app.download.ui;

import android.view.View;

import com.norronex.toolkit.App;

import app.util.AppInfo;
import app.util.NetworkUtils;

public final class RetryClickListener implements View.OnClickListener {
    public final int type;
    public final kotlin.jvm.functions.Function0 retry;

    public RetryClickListener(kotlin.jvm.functions.Function0 retry, int i) {
        this.type = i;
        this.retry = retry;
    }

    /**
     * Both branches do the same work, so the type passed at construction does not change the
     * result. The app-wide App.INSTANCE is the context for the network check and the notice, so
     * the clicked view is not used.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                kotlin.jvm.functions.Function0 function0 = this.retry;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function0, "$retry");
                if (NetworkUtils.isHighSpeedNetwork(App.INSTANCE)) {
                    function0.invoke();
                } else {
                    AppInfo.showNetworkUnavailable(App.INSTANCE);
                }
                return;
            default:
                kotlin.jvm.functions.Function0 function02 = this.retry;
                int i = ListenHistoryEmptyDelegate.EmptyViewHolder.VIEW_TYPE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function02, "$retry");
                if (NetworkUtils.isHighSpeedNetwork(App.INSTANCE)) {
                    function02.invoke();
                } else {
                    AppInfo.showNetworkUnavailable(App.INSTANCE);
                }
                return;
        }
    }
}
