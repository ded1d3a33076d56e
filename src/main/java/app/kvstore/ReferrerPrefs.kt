package app.kvstore

import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

/**
 * 归因 / 增长相关 MMKV 数据集合（独立 MMKV 实例，文件名 "growth"）。
 *
 * media_source 与 qm_firebase_dynamic_link 两项存放在 [AppPrefs] 的 "common" 实例中。
 *
 * Kotlin `object` 对应 Java 的单例类，全局唯一实例。
 */
object ReferrerPrefs {

    /**
     * Most stores here go to "growth", but mediaSourceStore and firebaseDynamicLinkStore are
     * AppPrefsStore and live in "common". Moving a key between these classes switches its file, so
     * the old value is no longer read. Setting firebaseDynamicLink to null throws in
     * MmkvDelegate.setValue.
     */
    class ReferrerStore<T>(key: String, default: T) : MmkvDelegate<T>(key, default) {
        override val mmkvHolder: MMKV
            get() = getReferrerMmkv()
    }

    /** 安装来源 Referrer 原文。 */
    val installReferrerStore = ReferrerStore("install_referrer", "")

    /** Install Referrer 是否为首次获取。 */
    val installReferrerFirstTakeStore = ReferrerStore("install_referrer_is_first_take", true)

    /** 媒体来源。 */
    val mediaSourceStore = AppPrefs.AppPrefsStore("media_source", "")

    /** 链接中的合集 id。 */
    val dfCollectionIdStore = ReferrerStore("fb_link_collection_id", "")

    /** 延迟链接地址。 */
    val growthTelviDexUrlStore = ReferrerStore("growth_deferred_link_url", "")

    /** 重定向地址。 */
    val growthRedirectUrlStore = ReferrerStore("growth_redirect_url", "")

    /** Firebase Dynamic Link。 */
    val firebaseDynamicLinkStore = AppPrefs.AppPrefsStore<String?>("qm_firebase_dynamic_link", "")

    /** 普通 Intent deeplink URL。 */
    val normalIntentDeepLinkUrlStore = ReferrerStore("normal_intent_deep_link_Url", "")

    /** 是否已获取 AppsFlyer 链接。 */
    val hasFetchedAFLinkStore = ReferrerStore("has_fetch_apps_flyer_link", false)

    /** 是否已获取 Facebook 链接。 */
    val hasFetchedFBLinkStore = ReferrerStore("has_fetched_fb_link", false)

    /** AppsFlyer 链接里的合集 id。 */
    val afCollectionIdStore = ReferrerStore("af_link_collection_id", "")

    /** df referrer 原文。 */
    val dfReferrerStore = ReferrerStore("df_referrer", "")

    /** df referrer 是否已上报。 */
    val hasReportDfReferrerStore = ReferrerStore("has_report_df_referrer", false)

    /** 推广弹窗弹出次数。 */
    val promotePopFrequencyStore = ReferrerStore("promote_pop_frequency", 0)

    /** 推广弹窗最近一次弹出时间。 */
    val promotePopLastTimeStore = ReferrerStore("promote_pop_last_time", 0L)

    /**
     * The properties of the stores above, in declaration order; callers hand properties[i] to the
     * i-th store's getValue/setValue, which read and write by the store's key alone.
     */
    @JvmField
    val properties: Array<KProperty<*>> = arrayOf(
        ::installReferrerStore,
        ::installReferrerFirstTakeStore,
        ::mediaSourceStore,
        ::dfCollectionIdStore,
        ::growthTelviDexUrlStore,
        ::growthRedirectUrlStore,
        ::firebaseDynamicLinkStore,
        ::normalIntentDeepLinkUrlStore,
        ::hasFetchedAFLinkStore,
        ::hasFetchedFBLinkStore,
        ::afCollectionIdStore,
        ::dfReferrerStore,
        ::hasReportDfReferrerStore,
        ::promotePopFrequencyStore,
        ::promotePopLastTimeStore,
    )

    /** Firebase Dynamic Link（qm_firebase_dynamic_link）的 String 外观访问。 */
    var firebaseDynamicLink: String
        get() = firebaseDynamicLinkStore.getValue(this, this::firebaseDynamicLink) ?: ""
        set(value) = firebaseDynamicLinkStore.setValue(this, this::firebaseDynamicLink, value)

    /** 重定向地址的 String 外观。 */
    var growthRedirectUrl: String by growthRedirectUrlStore

    /** 普通 deep link intent URL 的 String 外观。 */
    var normalIntentDeepLinkUrl: String by normalIntentDeepLinkUrlStore

    /** AppsFlyer attribution values as the app reads and writes them. */
    var mediaSource: String by mediaSourceStore
    var hasFetchedAFLink: Boolean by hasFetchedAFLinkStore
    var afCollectionId: String by afCollectionIdStore

    /** Facebook deferred link fetched (at most once per install). */
    var hasFetchedFBLink: Boolean by hasFetchedFBLinkStore

    /** The deferred-link referrer was reported (it is reported once). */
    var hasReportDfReferrer: Boolean by hasReportDfReferrerStore

    /** How often and when the promote popup was last shown. */
    var promotePopFrequency: Int by promotePopFrequencyStore
    var promotePopLastTime: Long by promotePopLastTimeStore

    var growthTelviDexUrl: String by growthTelviDexUrlStore

    var dfReferrer: String by dfReferrerStore

    var installReferrer: String by installReferrerStore

    var installReferrerFirstTake: Boolean by installReferrerFirstTakeStore

    /** 合集 id 字符串外观（若未设置为空串）。 */
    var dfCollectionId: String
        get() = dfCollectionIdStore.getValue(this, this::dfCollectionId)
        set(value) = dfCollectionIdStore.setValue(this, this::dfCollectionId, value)

    /** 懒加载，首次使用时 MMKV.mmkvWithID("growth")。 */
    private val referrerMmkvLazy = lazy(GrowthStoreProvider)

    /** ReferrerStore 的所有 MMKV 操作都通过此方法获得实例。 */
    private fun getReferrerMmkv(): MMKV = referrerMmkvLazy.value

    // MMKV 实例入口（参数为存储 id）。
    private object GrowthStoreProvider : () -> MMKV {
        /**
         * All ReferrerStore keys live under this ID. Renaming it starts with an empty store.
         */
        override fun invoke(): MMKV = MMKV.mmkvWithID("growth")
    }
}
