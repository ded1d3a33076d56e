/*
 * Three shared observers react to login-related LiveData values by type code. Code 0 toasts the
 * second part of a pair, or the network_error string when that part is empty. Code 1 toasts a
 * string that is not blank. Any other code starts push token fetching when a login event carries a
 * user id. The instances keep no state beyond the code, so the same instance can observe more than
 * one source.
 */
package app.fm.callbacks;

import androidx.lifecycle.Observer;

import com.norronex.data.event.LoginEvent;

import fm.kaka.android.R;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.push.PushManager;
import app.ui.util.AppUtils;

public final class LoginObserver implements Observer {
    public static final LoginObserver loginStateObserver;
    public static final LoginObserver toastObserver;
    public static final LoginObserver urlObserver;
    public final int type;

    static {
        toastObserver = new LoginObserver(0);
        urlObserver = new LoginObserver(1);
        loginStateObserver = new LoginObserver(2);
    }

    public LoginObserver(int type) {
        this.type = type;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        boolean matches = false;
        switch (this.type) {
            case 0:
                Pair pair = (Pair) obj;
                // Example: a pair whose second part is "timeout" toasts "timeout", and an empty
                // second part falls back to the network_error resource.
                if (((CharSequence) pair.getSecond()).length() > 0) {
                    matches = true;
                }
                if (matches) {
                    AppUtils.showToast((String) pair.getSecond());
                    return;
                } else {
                    AppUtils.showToast(R.string.network_error);
                    return;
                }
            case 1:
                String message = (String) obj;
                Intrinsics.checkNotNullExpressionValue(message, "it");
                // isBlank also skips strings made only of whitespace, which the length test in
                // case 0 would let through.
                if (!StringsKt.isBlank(message)) {
                    AppUtils.showToast(message);
                    return;
                }
                return;
            default:
                // Push tokens are fetched only for a non-empty user id, for the default providers.
                if (((LoginEvent) obj).getUserId().length() > 0) {
                    matches = true;
                }
                if (matches) {
                    PushManager.fetchTokens();
                    return;
                }
                return;
        }
    }
}
