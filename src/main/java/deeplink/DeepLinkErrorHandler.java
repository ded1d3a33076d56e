package deeplink;

import hd.c_2;

import app.kvstore.ReferrerPrefs;

import pj.l_2;

import qj.j_2;

public final class DeepLinkErrorHandler implements c_2 {
    public final l_2 callback;

    public DeepLinkErrorHandler(l_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void e(Exception it) {
        l_2 callback = this.callback;
        j_2.e(callback, "$callback");
        // On failure, the callback reports only whether a non-empty dynamic link is already
        // stored.
        callback.invoke(Boolean.valueOf(ReferrerPrefs.INSTANCE.getFirebaseDynamicLink2().length() > 0));
    }
}
