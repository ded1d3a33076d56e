/*
 * Three shared observers pick their handling by a type code. Code 0 toasts any string as is. Code
 * 1 toasts a pair's message, or the network_error string when the message is empty. Any other code
 * starts or clears ProgressTicker's handler from player events. The instances keep no state beyond
 * the code.
 */
package app.fm.callbacks;

import android.os.Handler;

import androidx.lifecycle.Observer;

import app.player.PlayerEvent;
import fm.kaka.android.R;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import timer.ProgressTicker;
import app.ui.util.AppUtils;

public final class ToastObserver implements Observer {
    public static final ToastObserver messageObserver = new ToastObserver(0);
    public static final ToastObserver networkErrorObserver = new ToastObserver(1);
    public static final ToastObserver playStateObserver = new ToastObserver(2);
    public final int type;

    public ToastObserver(int type) {
        this.type = type;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        boolean hasMessage = false;
        switch (this.type) {
            case 0:
                String message = (String) obj;
                // Unlike code 1 here and code 1 in LoginObserver, there is no empty or blank
                // check, so every string goes straight to showToast.
                AppUtils.showToast(message);
                return;
            case 1:
                Pair pair = (Pair) obj;
                if (((CharSequence) pair.getSecond()).length() > 0) {
                    hasMessage = true;
                }
                if (hasMessage) {
                    AppUtils.showToast((String) pair.getSecond());
                    return;
                } else {
                    AppUtils.showToast(R.string.network_error);
                    return;
                }
            default:
                ProgressTicker ticker = ProgressTicker.INSTANCE;
                // PLAYING queues message 1 after 1000 ms; any other state removes every pending
                // callback and message on the handler.
                if (Intrinsics.areEqual(((PlayerEvent) obj).state, "PLAYING")) {
                    Handler handler = ProgressTicker.handler;
                    // When ProgressTicker.handler is null, both paths do nothing.
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(1, 1000L);
                        return;
                    }
                    return;
                }
                Handler handler2 = ProgressTicker.handler;
                if (handler2 != null) {
                    handler2.removeCallbacksAndMessages(null);
                    return;
                }
                return;
        }
    }
}
