/*
 * Runs the cold-launch sequence. It makes the window edge-to-edge and reads a push or deep-link
 * path from the intent into ReferrerPrefs. When this activity starts a fresh task, it starts
 * deferred-link, login, delay and remote-config work, and three RxJava chains wait on the five
 * AsyncSubject fields: push or timeout completes markComplete; link, permission and markComplete
 * together complete linkChecked; whichever of linkChecked or configReady signals first triggers
 * MainNavigationAction. Other launches that carry intent data or a stored link wait on
 * timeoutReady for at most 2 seconds, and the rest finish.
 */
package com.norronex.starfm

import app.kvstore.AppPrefs
import app.kvstore.ReferrerPrefs
import io.reactivex.schedulers.Schedulers
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import io.reactivex.subjects.AsyncSubject
import com.google.android.gms.common.GoogleApiAvailability
import com.alibaba.android.arouter.facade.annotation.Route
import com.norronex.toolkit.App
import com.facebook.applinks.AppLinkData
import kotlinx.coroutines.Dispatchers
import app.host.HostActivity
import app.factory.EventFactory
import app.launcher.AppLifecycleCallbacks
import app.launcher.ColdLaunchDelay
import app.launcher.ColdLaunchLoginCheck
import app.launcher.DeeplinkCompleteAction
import app.launcher.MainNavigationAction
import app.launcher.MarkCompleteCallback
import app.launcher.SetLoginStateCallback
import app.launcher.SetSecondFlagCallback
import app.launcher.TimeoutFallback
import app.launcher.TypeDispatcher
import app.ui.insets.InsetsControllers
import app.telvidex.TelviDexCallback
import deeplink.DeepLinkErrorHandler
import deeplink.DeepLinkHandler
import deeplink.DeepLinkHelper
import deeplink.DeferLinkCallback
import java.util.concurrent.TimeUnit
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import analytics.TrackerHolder
import io.reactivex.internal.functions.Functions
import app.remoteconfig.RemoteConfigHelper
import io.reactivex.internal.operators.observable.ObservableAmb
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableTimeoutTimed
import kotlinx.coroutines.launch

/**
 * 负责处理冷启动逻辑。
 */
@Route(path = "/app/launcher")
class LauncherActivity : HostActivity() {
    companion object {
        const val ZERO: Int = 0
    }

    var launchChecked: Boolean? = null

    /**
     * Each subject delivers its last value only on completion and replays it to later subscribers,
     * so it may complete before or after onCreate subscribes; reassigning a field after onCreate
     * leaves the chains on the old instance.
     */
    var pushReady = AsyncSubject.create<Boolean>()
    var timeoutReady = AsyncSubject.create<Boolean>()
    var linkReady = AsyncSubject.create<Boolean>()
    var configReady = AsyncSubject.create<Boolean>()
    var permissionReady = AsyncSubject.create<Boolean>()

    /**
     * Returns one stored link and clears only that one, checking growthRedirectUrl, then
     * firebaseDynamicLink, then normalIntentDeepLinkUrl; e.g. with the first empty and the other
     * two set, the dynamic link is returned and the intent link stays for a later call.
     */
    fun getPendingDeepLink(): String {
        ReferrerPrefs.apply {
            when {
                growthRedirectUrl.isNotEmpty() -> {
                    val url = growthRedirectUrl
                    growthRedirectUrl = ""
                    return url
                }
                firebaseDynamicLink.isNotEmpty() -> {
                    val link = firebaseDynamicLink
                    firebaseDynamicLink = ""
                    return link
                }
                normalIntentDeepLinkUrl.isNotEmpty() -> {
                    val link = normalIntentDeepLinkUrl
                    normalIntentDeepLinkUrl = ""
                    return link
                }
            }
        }
        // Reached only when all three stored links are empty.
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, which is what lets the transparent bar colours set
        // below show it.
        InsetsControllers.setDecorFitsSystemWindows(window, false)
        InsetsControllers.getInsetsController(window, window.decorView)?.run {
            // show system bars by swipe
            systemBarsBehavior = 1
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }
        window.statusBarColor = Color.TRANSPARENT
        // From Android 10 the system may add a contrast scrim to a transparent navigation bar, so
        // it is turned off; older versions need the translucent flag cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set for the colour to apply.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            window.navigationBarColor = Color.TRANSPARENT;
            window.isNavigationBarContrastEnforced = false
        } else {
            window.navigationBarColor = Color.TRANSPARENT;
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        val originIntent = intent

        // This callback is either invoked at once with true when the intent gave a link, or
        // wrapped in DeferLinkCallback for the Dynamic Links listeners.
        val publishBoot = SetSecondFlagCallback(this)

        //初始化启动数据

        ReferrerPrefs.apply {
            //投递 push 点击事件
            var pathFromPush = ""
            // Sources are tried in order key_action, click_action, then the intent data, each only
            // while pathFromPush is still empty; e.g. an intent with both key_action and a data
            // URI keeps the key_action path.
            if (originIntent.hasExtra("key_action")) {
                pathFromPush = originIntent.getStringExtra("key_action").orEmpty()
                val cid: String? = originIntent.getStringExtra("key_push_id")
                // push_click is logged to both trackers only when a push id comes with key_action;
                // click_action alone logs nothing.
                cid?.also { pushId ->
                    val push = EventFactory.create(9, null, "push_id", pushId).params as Bundle
                    TrackerHolder.primary?.logEvent("push_click", push)
                    TrackerHolder.secondary?.logEvent("push_click", push)
                }
            }
            if (pathFromPush.isEmpty() && originIntent.hasExtra("click_action")) {
                pathFromPush = originIntent.getStringExtra("click_action").orEmpty()
            }
            if (pathFromPush.isEmpty()) {
                val deepLink = originIntent.data
                if (deepLink != null) {
                    // A null or empty result from resolveDeepLink leaves pathFromPush empty.
                    val href = DeepLinkHelper.resolveDeepLink(deepLink, "deeplink_u")
                    if (!href.isNullOrEmpty()) {
                        pathFromPush = href
                    }
                }
            }
            // Written even when empty, so a link left in this preference by an earlier launch is
            // overwritten here.
            normalIntentDeepLinkUrl = pathFromPush

            if (normalIntentDeepLinkUrl.isEmpty()) {
                val callback = DeferLinkCallback(publishBoot)
                // Listeners are registered with the activity, so the Task API removes them when
                // the activity stops.
                FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(intent)
                    .addOnSuccessListener(this@LauncherActivity, DeepLinkHandler(callback))
                    .addOnFailureListener(
                        this@LauncherActivity,
                        DeepLinkErrorHandler(callback)
                    )
            } else {
                // defer_link_track is logged only while isFirstUseDeeplinkBoot is set; status
                // normal-hit marks a link taken straight from the intent.
                if (AppPrefs.isFirstUseDeeplinkBoot) {
                    val params = EventFactory.create(9, null, "status", "normal-hit").params as Bundle
                    TrackerHolder.primary?.logEvent("defer_link_track", params)
                    TrackerHolder.secondary?.logEvent("defer_link_track", params)
                }
                publishBoot.invoke(true)
            }

        }
        // The full flow runs only when this activity roots its task, unless the intent was brought
        // to front while the app is reported in background; e.g. a task root with
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT during background goes to the next branch.
        if (isTaskRoot && !((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0 && AppLifecycleCallbacks.isAppInBackground)) {
            val publishLogin = SetLoginStateCallback(this@LauncherActivity)

            ReferrerPrefs.apply {
                // The deferred app-link fetch is tried only while hasFetchedFBLink is false.
                if (!hasFetchedFBLink) {
                    val status = try {
                        // 0 is ConnectionResult.SUCCESS; any exception from the check counts as
                        // unavailable, and then no fetch is made.
                        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(App.INSTANCE) == 0
                    } catch (e: Throwable) {
                        false
                    }
                    if (status) {
                        val callback = TelviDexCallback(publishLogin, 0)
                        AppLinkData.fetchDeferredAppLinkData(this@LauncherActivity, callback)
                    } else {
                        if (AppPrefs.isFirstUseDeeplinkBoot) {
                            val params = EventFactory.create(9, null, "status", "miss_google_service").params as Bundle
                            TrackerHolder.primary?.logEvent("defer_link_track", params)
                            TrackerHolder.secondary?.logEvent("defer_link_track", params)
                        }
                    }
                }
            }
            val onColdLaunchReady = ColdLaunchLoginCheck(this@LauncherActivity, null)

            // Both coroutines run on the main thread and are cancelled with lifecycleScope when
            // the activity is destroyed.
            lifecycleScope.launch(block = onColdLaunchReady)
            lifecycleScope.launch(Dispatchers.Main, block = ColdLaunchDelay(this, null))
            // The remote-config completion listener is wrapped in TelviDexCallback with 1, where
            // the deferred app-link fetch used 0.
            RemoteConfigHelper.remoteConfig.fetchAndActivate()
                .addOnCompleteListener(TelviDexCallback(MarkCompleteCallback(this@LauncherActivity), 1))

            val markComplete = AsyncSubject.create<Boolean>()

            if (AppPrefs.isFirstUseDeeplinkBoot) {
                val params = EventFactory.create(9, null, "status", "start").params as Bundle
                TrackerHolder.primary?.logEvent("defer_link_track", params)
                TrackerHolder.secondary?.logEvent("defer_link_track", params)
            }

            // combineLatest fires once both subjects have emitted and ORs them, e.g. false and
            // true give true; TYPE_0 filters that value, and DeeplinkCompleteAction gets
            // markComplete with 0 for the value and 1 for completion.
            ObservableFilter(Observable.combineLatest(pushReady, timeoutReady, BiFunction { push: Boolean, timeout: Boolean -> push || timeout }), TypeDispatcher.TYPE_0)
                .subscribe(
                    DeeplinkCompleteAction(markComplete, 0),
                    Functions.emptyConsumer(),
                    DeeplinkCompleteAction(markComplete, 1)
                )

            val linkChecked = AsyncSubject.create<Boolean>()
            // flatMap with maxConcurrency 3 subscribes to all three subjects at once and completes
            // only after each has completed, which calls DeeplinkCompleteAction with linkChecked
            // and 2; with delayErrors false, any error ends the chain without that call.
            Observable.fromArray(linkReady, permissionReady, markComplete)
                .flatMap({ it }, false, 3).subscribe(
                    Functions.emptyConsumer(),
                    Functions.emptyConsumer(),
                    DeeplinkCompleteAction(linkChecked, 2)
                )
            // Amb follows whichever subject signals first and drops the other, so
            // MainNavigationAction with 1 runs when the winner completes, and not if the winner
            // errors.
            ObservableAmb(arrayOf(linkChecked, configReady), null)
                .subscribe(
                    Functions.emptyConsumer(),
                    Functions.emptyConsumer(),
                    MainNavigationAction(this@LauncherActivity, 1)
                )
        } else if (intent.data != null || ReferrerPrefs.normalIntentDeepLinkUrl.isNotEmpty()) {
            // wait at most 2 seconds before switching to the fallback source
            val timeoutSource = ObservableTimeoutTimed(
                timeoutReady,
                2L,
                TimeUnit.SECONDS,
                Schedulers.computation(),
                TimeoutFallback(this@LauncherActivity)
            )
            // If timeoutReady emits nothing within 2 seconds, the source from TimeoutFallback
            // takes over; every item from either source reaches MainNavigationAction with 0.
            ObservableDoOnEach(
                timeoutSource,
                MainNavigationAction(this@LauncherActivity, 0),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            ).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer(), Functions.EMPTY_ACTION)
        } else {
            // A launch outside the full flow with no intent data and no stored intent link just
            // closes the activity.
            finish()
        }
    }

}
