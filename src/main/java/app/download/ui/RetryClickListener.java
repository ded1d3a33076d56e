package app.download.ui;

import android.view.View;

import com.norronex.toolkit.App;

import app.util.AppInfo;
import app.util.NetworkUtils;

public final class RetryClickListener implements View.OnClickListener {
    public final int type;
    public final pj.a_2 retry;

    public RetryClickListener(pj.a_2 retry, int i) {
        this.type = i;
        this.retry = retry;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both branches behave alike: retry runs only when NetworkUtils reports a high-speed
        // network. Otherwise the unavailable notice is shown and retry is skipped.
        switch (this.type) {
            case 0:
                pj.a_2 function0 = this.retry;
                qj.j_2.e(function0, "$retry");
                if (NetworkUtils.isHighSpeedNetwork(App.INSTANCE)) {
                    function0.invoke();
                } else {
                    AppInfo.showNetworkUnavailable(App.INSTANCE);
                }
                return;
            // Any type other than 0 takes this branch.
            default:
                pj.a_2 function02 = this.retry;
                int i = ListenHistoryEmptyDelegate.EmptyViewHolder.CLASS_MARKER;
                qj.j_2.e(function02, "$retry");
                if (NetworkUtils.isHighSpeedNetwork(App.INSTANCE)) {
                    function02.invoke();
                } else {
                    AppInfo.showNetworkUnavailable(App.INSTANCE);
                }
                return;
        }
    }
}
