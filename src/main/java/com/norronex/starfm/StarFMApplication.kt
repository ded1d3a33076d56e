/*
 * Bootstraps the app once per process start, with most of the work in onCreate, and its order
 * matters. A crash handler is installed first and saved crash records are restored; then the event
 * bus is configured and the current process name is looked up. Any process whose name contains a
 * colon gets its own WebView data directory and stops there. The main process goes on to register
 * lifecycle and foreground trackers, the key-value store, locale, routing, analytics, attribution,
 * install referrer, player, notification channel, push and login observers, then crash-folder
 * cleanup and download and handler registration. sessionListener is built when the object is
 * constructed, so it already exists when onCreate adds it to the foreground tracker.
 */
package com.norronex.starfm

import app.activity.ActivityStackTracker
import analytics.TrackerHolder
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import androidx.multidex.MultiDex
import analytics.attribution.AttributionListener
import app.auth3.RequestInfoProvider
import app.fm.callbacks.ChapterLoadCallback
import app.fm.callbacks.ChapterUnlockCallback
import app.fm.callbacks.GlideImageLoader
import app.fm.callbacks.LoginObserver
import callbacks.MmkvLibLoader
import app.fm.callbacks.PlaybackStateReporter
import com.alibaba.android.arouter.launcher.ARouter
import router.RouteTables
import com.android.installreferrer.api.InstallReferrerClient
import com.appsflyer.AppsFlyerLib
import com.arialyy.aria.core.Aria
import com.norronex.data.event.AppForegroundChangeEvent
import com.norronex.data.event.LoginEvent
import com.norronex.fm.lib.NotificationReceiver
import com.norronex.toolkit.App
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import crash.ChainedHandler
import crash.handler.CrashReporter
import handlers.DefaultModelHandler as ActionDispatcher
import dispatch.EventDispatcher
import files.FileCleaner
import fm.kaka.android.R
import handler.DefaultHandler
import io.reactivex.plugins.RxJavaPlugins
import imageloader.DefaultImageLoader
import install.InstallReferrerListener
import kvstore.InstallReferrerPrefs as ReferrerStore
import app.kvstore.UserSession
import app.launcher.AppLifecycleCallbacks
import app.launcher.ForegroundTracker
import network.RequestInfoHolder
import notification.NotificationConfig
import playback.PlaybackDispatcher
import app.player.PlayerHolder
import app.player.PlayerImageHolder
import app.kvstore.PlayerPrefs
import prefs.PrefsContext
import app.push.PushManager
import app.push.PushMessageReceiver
import app.push.PushTokenReporter
import app.push2.ClassHolder
import app.push2.PushPreferences
import app.adapter.HandlerRegistry
import tracking.EventTracker
import app.util.AppInfo
import app.util.JsonUtils
import app.util.LocaleUtils
import java.io.File
import java.util.Objects

class StarFMApplication : App() {
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * attachBaseContext runs before onCreate, so installing MultiDex here lets classes from
     * secondary dex files load before any initialization below touches them.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // 安装 MultiDex
        MultiDex.install(base)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the app locale after each configuration change, such as a system language
        // switch; the safe call skips it while App.INSTANCE is still null.
        App.INSTANCE?.let { application ->
            LocaleUtils.applyAppLocale(application)
        }
    }

    override fun onCreate() {
        super.onCreate()
        /** 获取 FirebaseCrashlytics 实例 */
        FirebaseCrashlytics.getInstance()
        // Routes RxJava errors that have no subscriber to receive them to DefaultHandler; without
        // a handler RxJava passes them to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(DefaultHandler.INSTANCE)

        /** 安装崩溃处理器, 并恢复已保存的崩溃记录 */
        try {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            // The identity check keeps CrashReporter from wrapping itself if it is already the
            // default handler, which would make the chain call back into itself; the handler it
            // replaces is kept in ChainedHandler as previousHandler.
            if (defaultHandler != CrashReporter) {
                CrashReporter.previousHandler = ChainedHandler(defaultHandler)
                Thread.setDefaultUncaughtExceptionHandler(CrashReporter)
            }
        } catch (e: Throwable) {
            Log.e("AutoCleanCrashHandler", "Error while setting the default uncaught exception handler", e)
        }
        try {
            val records = JsonUtils.fromJsonList(
                CrashReporter.readPref("sequence_crash"),
                CrashReporter.CrashInfo::class.java
            )
            // Replaces the in-memory crash list only when stored records exist, so a missing or
            // empty "sequence_crash" entry leaves the current list untouched.
            if (!records.isNullOrEmpty()) {
                CrashReporter.crashList.clear()
                CrashReporter.crashList.addAll(records)
            }
        } catch (e: Throwable) {
            Log.e("AutoCleanCrashHandler", "Error while setting the default uncaught exception handler", e)
        }

        /** 初始化 LiveEventBus */
        LiveEventBus.config()
            .setContext(this)
            .lifecycleObserverAlwaysActive(true)  // 开启观察者总是激活模式
            .autoClear(false)  // 不自动清理
        // Stays empty if the process lookup throws or finds no matching pid, and an empty name is
        // then treated like the main process.
        var subProcess = ""
        try {
            // Get the name of the current process
            val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            val processInfoList = am.runningAppProcesses
            val mPid = Process.myPid()
            for (processInfo in processInfoList) {
                if (processInfo.pid == mPid) {
                    subProcess = processInfo.processName
                    break
                }
            }
        } catch (e: Exception) {
        }
        // A name such as "<package>:remote" marks a process declared with its own process
        // attribute; returning here keeps all the setup below out of such processes.
        if (!TextUtils.isEmpty(subProcess) && subProcess.contains(":")) {
            // From Android P, WebView cannot share one data directory between processes, so each
            // secondary process uses its own name as the suffix.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // If you are using multiple processes in your app, each subprocess must be set to a different directory.
                WebView.setDataDirectorySuffix(subProcess)
            }
            // 子进程不做后续初始化
            return
        }

        /**  ## 初始化生命周期监听器 */
        registerActivityLifecycleCallbacks(AppLifecycleCallbacks())

        /** ## 注册监听器获取系统前后台回调 */
        if (ForegroundTracker.instance == null) {
            // Double-checked locking: the tracker is created and registered only once, even if two
            // threads get past the first null check together.
            synchronized(ForegroundTracker::class.java) {
                if (ForegroundTracker.instance == null) {
                    ForegroundTracker.instance = ForegroundTracker()
                    registerActivityLifecycleCallbacks(ForegroundTracker.instance)
                }
            }
        }
        val tracker = ForegroundTracker.instance!!
        // sessionListener is set in the constructor, so it is already non-null when it is added
        // here.
        tracker.listeners.add(sessionListener)

        /** ## 初始化 MMKV */
        MMKV.initialize(this, MmkvLibLoader(this))
        // 触发系统语言设置
        LocaleUtils.applyAppLocale(this)
        // 初始化 ARouter
        RouteTables.load()
        // The route tables are loaded before ARouter is initialized, and this order is kept.
        ARouter.init(this)

        //  数据埋点各渠道初始化
        if (!TrackerHolder.enabled) {
            // The enabled flag makes this setup happen once; the secondary tracker takes the
            // application context and the primary tracker takes none.
            TrackerHolder.secondary = EventTracker(this)
            TrackerHolder.primary = EventTracker()
            TrackerHolder.enabled = true
        }
        /** 初始化 appsFlyer  */
        val attributionListener =
            AttributionListener()
        AppsFlyerLib.getInstance().setDebugLog(false)

        // The AppsFlyer SDK must be initialized with a dev key and listener before start is
        // called.
        AppsFlyerLib.getInstance()
            .init("YOUR_APPSFLYER_DEV_KEY", attributionListener, this)

        AppsFlyerLib.getInstance().start(this)

        /** ## 上报谷歌商店安装来源信息 */
        if (ReferrerStore.needFetchReferrer && ReferrerStore.installReferrer.isEmpty()) {
            // The referrer is requested only when the store asks for it and none has been saved
            // yet; the listener is given the client it listens to.
            val client = InstallReferrerClient.newBuilder(this).build()
            client.startConnection(InstallReferrerListener(client))
        }

        /** ## 监听 Activity 启动流程 */
        registerActivityLifecycleCallbacks(ActivityStackTracker)

        /** ## 初始化请求信息提供者 */
        RequestInfoHolder.provider = RequestInfoProvider()

        /** ## 初始化登陆用户信息 */
        UserSession.currentUserId

        /** ## 初始化播放器 PlayerHolder */
        val notificationBuilder = NotificationConfig.Builder()
        notificationBuilder.targetClass = NotificationReceiver::class.qualifiedName
        notificationBuilder.pendingIntentMode = 1
        val notificationConfig = NotificationConfig(notificationBuilder)

        PlayerHolder.application = this
        PlayerHolder.logEnabled = true
        PlayerHolder.cacheEnabled = true
        // 音频缓存目录
        val audioCacheDir = "${externalCacheDir?.absolutePath}/audio/"
        val cacheFile = File(audioCacheDir)
        if (!cacheFile.exists()) {
            cacheFile.mkdirs()
        }
        PlayerHolder.cacheDir = audioCacheDir
        // 1073741824 bytes is 1024 × 1024 × 1024, or one gigabyte.
        PlayerHolder.maxCacheSize = 1073741824L // 1 GB
        PlayerHolder.addListener(ChapterLoadCallback())
        PlayerHolder.addListener(ChapterUnlockCallback())
        PlayerHolder.stateListener = PlaybackStateReporter()
        PlayerHolder.imageLoader = GlideImageLoader()
        PlayerHolder.showNotification = true
        PlayerHolder.notificationMode = 2
        PlayerHolder.notificationConfig = notificationConfig

        // Throws a NullPointerException with the message "context is null" if the application was
        // never set; it was set a few lines above.
        val playerContext: Context = Objects.requireNonNull(PlayerHolder.application, "context is null")
        val activityManager = playerContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses = activityManager.runningAppProcesses
        // Only a process whose name exactly matches the package name counts as main; a null
        // process list or no pid match leaves this false, and player setup is then skipped.
        var isMainProcess = false
        if (runningAppProcesses != null) {
            for (processInfo in runningAppProcesses) {
                if (processInfo.pid == Process.myPid()) {
                    isMainProcess = playerContext.packageName == processInfo.processName
                    break
                }
            }
        }
        // 仅在主进程中启动播放器
        if (isMainProcess) {
            PlayerHolder.application!!.registerActivityLifecycleCallbacks(PlayerHolder.activityCallbacks)
            if (PrefsContext.application == null) {
                PrefsContext.application = PlayerHolder.application
            }
            PlayerPrefs.logEnabled = PlayerHolder.logEnabled
            // The dispatcher is built only after both chapter callbacks and the state reporter
            // have been assigned above.
            PlayerHolder.dispatcher = PlaybackDispatcher(PlayerHolder.listeners, PlayerHolder.stateListener)
            val imageHolder = PlayerImageHolder(PlayerHolder.application)
            PlayerHolder.imageHolder = imageHolder
            val imageLoader = PlayerHolder.imageLoader
            // Falls back to DefaultImageLoader when no image loader has been configured.
            if (imageLoader == null) {
                imageHolder.imageLoader = DefaultImageLoader()
            } else {
                imageHolder.imageLoader = imageLoader
            }
            // setup is called last, after every PlayerHolder field it may read has been filled in.
            PlayerHolder.setup()
        }

        /** ## 初始化推送 */
        ClassHolder.holderClass = LauncherActivity::class.java
        val context: Context = App.INSTANCE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from Android O on; the stored flag makes the
            // channel check run once, until it succeeds.
            if (!PushPreferences.hasInitNotificationChannel) {
                val notificationManager = context.getSystemService(
                    NOTIFICATION_SERVICE) as NotificationManager?
                if (notificationManager != null) {
                    try {
                        val _id_ = ArrayList<String>()
                        for (pari in notificationManager.notificationChannels) {
                            val id = pari.getId()
                            _id_.add(id)
                        }
                        val CHANNEL_ID = context.getResources()
                            .getString(R.string.default_notification_channel_id)
                        val CHANNEL_NAME = context.getResources()
                            .getString(R.string.default_notification_channel_desc)
                        // The channel is created only when its id is not among the existing
                        // channel ids, so a repeat run never creates a duplicate.
                        if (!_id_.contains(CHANNEL_ID)) {
                            val notificationChannel = NotificationChannel(CHANNEL_ID,
                                CHANNEL_NAME,
                                NotificationManager.IMPORTANCE_HIGH)
                            notificationChannel.enableLights(true)
                            notificationChannel.setShowBadge(true)
                            notificationChannel.setDescription(CHANNEL_NAME)
                            notificationManager.createNotificationChannel(notificationChannel)
                        }
                        PushPreferences.hasInitNotificationChannel = true
                    } catch (e: Throwable) {
                        // A failure resets the flag, so the channel check runs again on the next
                        // launch.
                        PushPreferences.hasInitNotificationChannel = false
                    }
                }
            }
        }

        /** 设置推送令牌监听器 */
        PushManager.tokenListener = PushTokenReporter()

        /** 增加推送消息监听 */
        val pushMessageReceiver = PushMessageReceiver()
        PushManager.addPushListener(pushMessageReceiver)
        // 已登录时获取推送令牌
        if (!UserSession.currentUserId.isNullOrEmpty()) {
            PushManager.fetchTokens()
        }

        // 监听登录事件
        LiveEventBus
            .get<Any>(LoginEvent.event.hashCode().toString())
            .observeForever(LoginObserver.loginStateObserver)

        /** 崩溃处理器已安装时, 记录当前版本并清理崩溃目录 */
        if (CrashReporter.previousHandler != null) {
            val versionName = AppInfo.getVersionName()
            if (versionName != null) {
                ChainedHandler.appVersion = versionName
            }
            val baseFileRoot = "${App.INSTANCE.getExternalFilesDir(null)}/Crash"
            ChainedHandler.crashDir = baseFileRoot
            // Recursively cleans the Crash folder under the app's external files directory.
            FileCleaner.cleanFileRecursively(File(baseFileRoot))
        }

        Aria.init(this)
        // Registers the two dispatcher classes with the handler registry after every other
        // initialization has run.
        HandlerRegistry.register(ActionDispatcher::class.java)
        HandlerRegistry.register(EventDispatcher::class.java)
    }

    /**
     * App 前后台切换回调监听器, 上报会话事件并广播 AppForegroundChangeEvent
     */
    @JvmField
    val sessionListener: ForegroundTracker.ForegroundListener = object : ForegroundTracker.ForegroundListener {
        // Logs session_start to each tracker that exists, flushes both so the event goes out at
        // once, then posts a foreground event with true.
        override fun onBecameForeground(startTimestamp: Long) {
            // 进入前台
            val params = Bundle().apply {
                putLong("start_timestamp", startTimestamp)
            }
            // 上报会话开始事件
            TrackerHolder.primary?.logEvent("session_start", params)
            TrackerHolder.secondary?.logEvent("session_start", params)

            // 主动触发 send, 立即上报
            TrackerHolder.primary?.flush()
            TrackerHolder.secondary?.flush()

            // 使用 LiveEventBus 发送 AppForegroundChangeEvent 事件, param1=true: 进入前台
            LiveEventBus.get<AppForegroundChangeEvent>(AppForegroundChangeEvent.event.hashCode().toString()).post(AppForegroundChangeEvent(/*param1=*/true))
        }

        override fun onBecameBackground(startTimestamp: Long, endTimestamp: Long) {
            // Session length in milliseconds; for example, a start of 1000 and an end of 61000
            // give 60000, or one minute.
            val duration =  endTimestamp - startTimestamp

            // Bundle: Event 携带键值对参数
            val params = Bundle().apply {
                putLong("start_timestamp", startTimestamp) // 开始时间
                putLong("end_timestamp", endTimestamp) // 结束时间
                putLong("duration", duration) // 统计时长, 毫秒
            }

            // 上报会话结束事件
            TrackerHolder.primary?.logEvent("session_end", params)
            // The null-safe calls skip any tracker that is still unset, so the event is simply not
            // logged to it.
            TrackerHolder.secondary?.logEvent("session_end", params)

            // 主动触发 send, 立即上报
            TrackerHolder.primary?.flush()
            TrackerHolder.secondary?.flush()

            // 使用 LiveEventBus 发送 AppForegroundChangeEvent 事件, param1=false: 离开前台
            LiveEventBus.get<AppForegroundChangeEvent>(AppForegroundChangeEvent.event.hashCode().toString()).post(AppForegroundChangeEvent(/*param1=*/false))
        }
    }
}
