/*
 * Success listener for a pending dynamic-link lookup that turns the received link into a deep-link
 * string, stores it in ReferrerPrefs, then tells the callback whether a non-empty link is stored.
 * A link with a kakafmd query parameter is URL-decoded and rebuilt under the kakafm scheme before
 * it is resolved. Otherwise the link is resolved as it is, and its full text is stored when
 * resolution yields nothing. Exceptions during this are swallowed, and the callback runs in the
 * finally block, so it fires once per call with whatever is stored.
 */
package deeplink;

import android.net.Uri;

import app.kvstore.ReferrerPrefs;
import app.util.DurationFormatter;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.net.URLDecoder;

public final class DeepLinkHandler implements OnSuccessListener {
    public final Function1 callback;

    public DeepLinkHandler(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object it) {
        Function1 callback = this.callback;
        PendingDynamicLinkData pendingDynamicLinkData = (PendingDynamicLinkData) it;
        Intrinsics.checkNotNullParameter(callback, "$callback");
        // With no link data, the stored value is left unchanged and reported as it is.
        if (pendingDynamicLinkData == null) {
            callback.invoke(Boolean.valueOf(ReferrerPrefs.INSTANCE.getFirebaseDynamicLink().length() > 0));
            return;
        }
        try {
            try {
                Uri uri = pendingDynamicLinkData.getLink();
                Intrinsics.stringPlus("link = ", uri);
                if (uri != null) {
                    String queryParameter = uri.getQueryParameter("kakafmd");
                    if (!DurationFormatter.isEmpty(queryParameter)) {
                        Uri decodedUri = Uri.parse(Intrinsics.stringPlus("kakafm://", URLDecoder.decode(queryParameter, "UTF-8")));
                        String resolveDeepLink = DeepLinkHelper.resolveDeepLink(decodedUri, "deeplink_d");
                        ReferrerPrefs referrerPrefs = ReferrerPrefs.INSTANCE;
                        // A null resolution is stored as an empty string, which overwrites any
                        // earlier link and makes the callback report false.
                        if (resolveDeepLink == null) {
                            resolveDeepLink = "";
                        }
                        referrerPrefs.setFirebaseDynamicLink(resolveDeepLink);
                    } else {
                        String resolveDeepLink2 = DeepLinkHelper.resolveDeepLink(uri, "deeplink_d");
                        if (DurationFormatter.isEmpty(resolveDeepLink2)) {
                            ReferrerPrefs referrerPrefs2 = ReferrerPrefs.INSTANCE;
                            String uri2 = uri.toString();
                            Intrinsics.checkNotNullExpressionValue(uri2, "dynamicLink.toString()");
                            referrerPrefs2.setFirebaseDynamicLink(uri2);
                        } else {
                            ReferrerPrefs referrerPrefs3 = ReferrerPrefs.INSTANCE;
                            if (resolveDeepLink2 == null) {
                                resolveDeepLink2 = "";
                            }
                            referrerPrefs3.setFirebaseDynamicLink(resolveDeepLink2);
                        }
                    }
                }
            } catch (Exception thr) {
                Intrinsics.checkNotNullParameter(thr, "thr");
            }
        } finally {
            callback.invoke(Boolean.valueOf(ReferrerPrefs.INSTANCE.getFirebaseDynamicLink().length() > 0));
        }
    }
}
