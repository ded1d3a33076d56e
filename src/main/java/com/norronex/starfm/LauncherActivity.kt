package com.norronex.starfm

import app.kvstore.AppPrefs
import app.kvstore.ReferrerPrefs
import aj.Schedulers
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import bj.ReadySubject
import cc.GoogleServiceChecker
import com.alibaba.android.arouter.facade.annotation.Route
import com.norronex.toolkit.App
import com.facebook.applinks.AppLinkData
import em.Dispatchers
import f.HostActivity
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
import app.session.IntentTaskSource
import oi.Observable
import analytics.TrackerHolder
import si.Functions
import app.remoteconfig.RemoteConfigHelper
import ui.ObservableAmb
import ui.ObservableDoOnEach
import ui.ObservableMap
import ui.ObservableTimeout
import ve.launch

/**
 * 负责处理冷启动逻辑。
 */
@Route(path = "/app/launcher")
class LauncherActivity : HostActivity() {

    var launchChecked: Boolean? = null

    /**
     * Gates set by the launch callbacks. The streams built in onCreate wait on them before leaving
     * this screen.
     */
    var pushReady = ReadySubject.create<Boolean>()
    var timeoutReady = ReadySubject.create<Boolean>()
    var linkReady = ReadySubject.create<Boolean>()
    var configReady = ReadySubject.create<Boolean>()
    var permissionReady = ReadySubject.create<Boolean>()

    /**
     * Order: growth redirect, then Firebase dynamic link, then plain intent link. The chosen one's
     * stored field is reset. Returns empty when none is set.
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
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InsetsControllers.setDecorFitsSystemWindows(window, false)
        InsetsControllers.getInsetsController(window, window.decorView)?.run {
            // show system bars by swipe
            systemBarsBehavior = 1
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }
        window.statusBarColor = Color.TRANSPARENT
        // isNavigationBarContrastEnforced exists only from API 29. Older versions instead need the
        // translucent flag cleared and bar backgrounds drawn, or the transparent colour is
        // ignored.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            window.navigationBarColor = Color.TRANSPARENT;
            window.isNavigationBarContrastEnforced = false
        } else {
            window.navigationBarColor = Color.TRANSPARENT;
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        val originIntent = intent

        val publishBoot = SetSecondFlagCallback(this)

        //初始化启动数据

        ReferrerPrefs.apply {
            //投递 push 点击事件
            var pathFromPush = ""
            // Link order: push key_action, then click_action, then the deeplink_u parameter of the
            // intent URI. push_click is logged only when a push id is present.
            if (originIntent.hasExtra("key_action")) {
                pathFromPush = originIntent.getStringExtra("key_action").orEmpty()
                val cid: String? = originIntent.getStringExtra("key_push_id")
                cid?.also { pushId ->
                    val push = EventFactory.create(9, null, "push_id", pushId).params as Bundle
                    TrackerHolder.activeTracker?.logEvent("push_click", push)
                    TrackerHolder.trackerAfter?.logEvent("push_click", push)
                }
            }
            if (pathFromPush.isEmpty() && originIntent.hasExtra("click_action")) {
                pathFromPush = originIntent.getStringExtra("click_action").orEmpty()
            }
            if (pathFromPush.isEmpty()) {
                val deepLink = originIntent.data
                if (deepLink != null) {
                    val href = DeepLinkHelper.resolveDeepLink(deepLink, "deeplink_u")
                    if (!href.isNullOrEmpty()) {
                        pathFromPush = href
                    }
                }
            }
            // Written even when empty, so a link from an earlier launch is overwritten.
            normalIntentDeepLinkUrl = pathFromPush

            // With no direct link, ask for a dynamic link. Listeners are bound to this activity,
            // so they are removed once it stops.
            if (normalIntentDeepLinkUrl.isEmpty()) {
                val callback = DeferLinkCallback(publishBoot)
                IntentTaskSource.getInstance()
                    .getDynamicLink(intent)
                    .addOnSuccessListener(this@LauncherActivity, DeepLinkHandler(callback))
                    .addOnFailureListener(
                        this@LauncherActivity,
                        DeepLinkErrorHandler(callback)
                    )
            } else {
                if (AppPrefs.isFirstUseDeeplinkBoot) {
                    val params = EventFactory.create(9, null, "status", "normal-hit").params as Bundle
                    TrackerHolder.activeTracker?.logEvent("defer_link_track", params)
                    TrackerHolder.trackerAfter?.logEvent("defer_link_track", params)
                }
                // A direct link needs no lookup, so the boot gate opens at once.
                publishBoot.invoke(true)
            }

        }
        // The full cold-launch flow runs only for a real task root. It is skipped when the task
        // was merely brought to front while the app was in the background.
        if (isTaskRoot && !(intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0 && AppLifecycleCallbacks.isAppInBackground)) {
            val publishLogin = SetLoginStateCallback(this@LauncherActivity)

            ReferrerPrefs.apply {
                // Fetched at most once. It needs Play services reporting 0 (SUCCESS); a throwing
                // check counts as unavailable.
                if (!hasFetchedFBLink) {
                    val status = try {
                        GoogleServiceChecker.getInstance().isGooglePlayServicesAvailable(App.INSTANCE) == 0
                    } catch (e: Throwable) {
                        false
                    }
                    if (status) {
                        val callback = TelviDexCallback(publishLogin, 0)
                        AppLinkData.fetchDeferredAppLinkData(this@LauncherActivity, callback)
                    } else {
                        if (AppPrefs.isFirstUseDeeplinkBoot) {
                            val params = EventFactory.create(9, null, "status", "miss_google_service").params as Bundle
                            TrackerHolder.activeTracker?.logEvent("defer_link_track", params)
                            TrackerHolder.trackerAfter?.logEvent("defer_link_track", params)
                        }
                    }
                }
            }
            val onColdLaunchReady = ColdLaunchLoginCheck(this@LauncherActivity, null)

            lifecycleScope.launch(block = onColdLaunchReady)
            lifecycleScope.launch(Dispatchers.Main, block = ColdLaunchDelay(this, null))
            RemoteConfigHelper.remoteConfig.fetchAndActivate()
                .addOnCompleteListener(TelviDexCallback(MarkCompleteCallback(this@LauncherActivity), 1))

            val markComplete = ReadySubject.create<Boolean>()

            if (AppPrefs.isFirstUseDeeplinkBoot) {
                val params = EventFactory.create(9, null, "status", "start").params as Bundle
                TrackerHolder.activeTracker?.logEvent("defer_link_track", params)
                TrackerHolder.trackerAfter?.logEvent("defer_link_track", params)
            }

            // combineLatest emits only after both push and timeout gates have emitted. Completion
            // then completes markComplete.
            ObservableMap(Observable.combineLatest(pushReady, timeoutReady), TypeDispatcher.TYPE_0)
                .subscribe(
                    DeeplinkCompleteAction(markComplete, 0),
                    Functions.ON_ERROR_EMPTY,
                    DeeplinkCompleteAction(markComplete, 1)
                )

            val linkChecked = ReadySubject.create<Boolean>()
            // The merge completes only when link, permission and markComplete all complete;
            // linkChecked completes after that.
            Observable.mergeArray(linkReady, permissionReady, markComplete)
                .flatMap({ it }, false, 3).subscribe(
                    Functions.ON_NEXT_EMPTY,
                    Functions.ON_ERROR_EMPTY,
                    DeeplinkCompleteAction(linkChecked, 2)
                )
            // Amb follows whichever of linkChecked or configReady signals first. Navigation runs
            // when that one completes.
            ObservableAmb(arrayOf(linkChecked, configReady), null)
                .subscribe(
                    Functions.ON_NEXT_EMPTY,
                    Functions.ON_ERROR_EMPTY,
                    MainNavigationAction(this@LauncherActivity, 1)
                )
        } else if (intent.data != null || ReferrerPrefs.normalIntentDeepLinkUrl.isNotEmpty()) {
            // wait at most 2 seconds before switching to the fallback source
            val timeoutSource = ObservableTimeout(
                timeoutReady,
                2L,
                TimeUnit.SECONDS,
                Schedulers.COMPUTATION,
                TimeoutFallback(this@LauncherActivity)
            )
            ObservableDoOnEach(
                timeoutSource,
                MainNavigationAction(this@LauncherActivity, 0),
                Functions.ON_NEXT_EMPTY,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            ).subscribe(Functions.ON_NEXT_EMPTY, Functions.ON_ERROR_EMPTY, Functions.EMPTY_ACTION)
        } else {
            // A warm start without a link just closes, leaving the existing task in front.
            finish()
        }
    }

}
