/*
 * Failure listener for a dynamic-link lookup that does not report the error: it tells the callback
 * true only when a non-empty dynamic link is already stored in ReferrerPrefs.
 */
package deeplink;

import com.google.android.gms.tasks.OnFailureListener;

import app.kvstore.ReferrerPrefs;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class DeepLinkErrorHandler implements OnFailureListener {
    public final Function1 callback;

    public DeepLinkErrorHandler(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception it) {
        Function1 callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.invoke(Boolean.valueOf(ReferrerPrefs.INSTANCE.getFirebaseDynamicLink().length() > 0));
    }
}
