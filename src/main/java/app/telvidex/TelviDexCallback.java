/*
 * Completion hook for two asynchronous sources. It reduces each result to one boolean passed to
 * the wrapped callback. For a deferred app link, it stores the target URL; for the
 * facebook_content_deferred_link host, it also stores collection, redirect and referrer parameters
 * and logs them. It then marks the link fetch as done and reports whether a redirect URL is
 * stored. For a task, it reports whether the task succeeded.
 */
package app.telvidex;

import app.kvstore.AppPrefs;
import app.kvstore.ReferrerPrefs;
import app.factory.EventFactory;
import app.factory.ReferrerReporter;
import com.google.android.gms.tasks.OnCompleteListener;
import app.remoteconfig.RemoteConfigHelper;
import analytics.Tracker;
import analytics.TrackerHolder;
import app.bundle.BundleBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.net.Uri;
import android.os.Bundle;

import com.facebook.applinks.AppLinkData;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

public final class TelviDexCallback implements AppLinkData.CompletionHandler, OnCompleteListener<Boolean> {

    public final Function1<Boolean, Unit> callback;

    public TelviDexCallback(Function1<Boolean, Unit> callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        Function1<Boolean, Unit> callback = this.callback;
        Uri targetUri;
        // The URI is read once inside the condition. A null AppLinkData and a null target both
        // fall to the first-boot branch.
        if (appLinkData != null && (targetUri = appLinkData.getTargetUri()) != null) {
            ReferrerPrefs referrerPrefs = ReferrerPrefs.INSTANCE;
            String url = targetUri.toString();
            // The full URL is saved for any host, before the host check limits the remaining work.
            referrerPrefs.setGrowthTelviDexUrl(url);
            try {
                if (Objects.equals("facebook_content_deferred_link", targetUri.getHost())) {
                    String queryParameter = targetUri.getQueryParameter("collection_id");
                    String str = "";
                    // A missing collection_id becomes an empty string, so the length check below
                    // can skip that extra without testing for null.
                    if (queryParameter == null) {
                        queryParameter = str;
                    } else {
                        referrerPrefs.setDfCollectionId(queryParameter);
                    }
                    String redirectParam = targetUri.getQueryParameter("redirect");
                    if (redirectParam != null) {
                        referrerPrefs.setGrowthRedirectUrl(redirectParam);
                        // str carries the redirect into the event extras and stays empty when the
                        // parameter is absent.
                        str = redirectParam;
                    }
                    String df_referrer = targetUri.getQueryParameter("df_referrer");
                    // An empty df_referrer is treated like a missing one: it is neither stored nor
                    // reported.
                    if (df_referrer != null && df_referrer.length() > 0) {
                        referrerPrefs.setDfReferrer(df_referrer);
                        ReferrerReporter.reportReferrer(df_referrer);
                    }
                    BundleBuilder extras = new BundleBuilder(9, null);
                    String targetUrl = targetUri.toString();
                    extras.put("link", targetUrl);
                    // Only non-empty values are added. For example, a link with redirect=x and no
                    // collection_id logs link and redirect only.
                    if (queryParameter.length() > 0) {
                        extras.put("collection_id", queryParameter);
                    }
                    if (str.length() > 0) {
                        extras.put("redirect", str);
                    }
                    Bundle params = (Bundle) extras.bundle;
                    // Each tracker is optional, and the same params bundle goes to whichever
                    // trackers are set.
                    Tracker tracker = TrackerHolder.primary;
                    if (tracker != null) {
                        tracker.logEvent("facebook_defer_link", params);
                    }
                    Tracker tracker2 = TrackerHolder.secondary;
                    if (tracker2 != null) {
                        tracker2.logEvent("facebook_defer_link", params);
                    }
                }
            } catch (Exception e) {
                // Any exception during parsing or logging is swallowed, so the fetch flag and the
                // callback below still run.
                e.getLocalizedMessage();
            }
        } else if (AppPrefs.INSTANCE.isFirstUseDeeplinkBoot()) {
            // Logged only when no target link arrived and isFirstUseDeeplinkBoot holds.
            Bundle params = (Bundle) EventFactory.create(9, null, "status", "miss_fb_deferred").bundle;
            Tracker tracker = TrackerHolder.primary;
            if (tracker != null) {
                tracker.logEvent("defer_link_track", params);
            }
            Tracker tracker2 = TrackerHolder.secondary;
            if (tracker2 != null) {
                tracker2.logEvent("defer_link_track", params);
            }
        }
        ReferrerPrefs referrerPrefs2 = ReferrerPrefs.INSTANCE;
        // The fetch is marked done on every path through this method, including a null link.
        referrerPrefs2.setHasFetchedFBLink(true);
        // The result reads the redirect URL stored in preferences rather than this link's
        // parameter. For example, a link with redirect=x stores x, so this reports true.
        callback.invoke(referrerPrefs2.getGrowthRedirectUrl().length() > 0);
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        Function1<Boolean, Unit> callback = this.callback;
        RemoteConfigHelper instance = RemoteConfigHelper.INSTANCE;
        if (!task.isSuccessful()) {
            task.getException();
        }
        // The callback receives task.isSuccessful(), so a failed task reports false.
        callback.invoke(task.isSuccessful());
    }
}
