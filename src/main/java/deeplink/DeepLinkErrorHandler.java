package deeplink;

import hd.c_2;

import app.kvstore.ReferrerPrefs;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class DeepLinkErrorHandler implements c_2 {
    public final Function1 callback;

    public DeepLinkErrorHandler(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void e(Exception it) {
        Function1 callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$callback");
        // On failure, the callback reports only whether a non-empty dynamic link is already
        // stored.
        callback.invoke(Boolean.valueOf(ReferrerPrefs.INSTANCE.getFirebaseDynamicLink2().length() > 0));
    }
}
