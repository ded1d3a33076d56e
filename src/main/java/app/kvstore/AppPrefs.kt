package app.kvstore

import com.tencent.mmkv.MMKV
import java.util.Locale

/**
 * 全局 MMKV 偏好设置集合。
 *
 * 非用户级数据（如语言、推送回执、引导状态等）
 * 统一存放在 "common" 这个 MMKV 实例中。用户级数据则由
 * [UserSession] 按用户维护独立的 MMKV 实例。
 *
 * Kotlin `object` 对应 Java 的单例类，全局唯一实例。
 */
object AppPrefs {

    // Lazy<MMKV>：首次读取时才实例化 MMKV。
    // lazy(CommonStoreProvider) 内部用 MMKV.mmkvWithID(...) 打开/创建 "common" 实例。
    val commonMmkv: Lazy<MMKV> = lazy(CommonStoreProvider)

    // 推送回执 ID 的内存缓存。Lazy<MutableList<String>>：
    // 首次读 .value 时执行 ReceivedPushIdsLoader：把 MMKV 中用 '|' 拼接的字符串 split 成 List。
    private val receivedPushIdsCache: Lazy<MutableList<String>> =
        lazy(ReceivedPushIdsLoader)

    // AppPrefsStore<Boolean>：MmkvDelegate 的具体泛型实现，操作 MMKV "common" 实例
    // key=key_is_first_use_deeplink_boot，Boolean true
    val firstUseDeeplinkBoot = AppPrefsStore("key_is_first_use_deeplink_boot", true)

    // AppPrefsStore<Int>：Int 默认值 -1
    val testServiceEnv = AppPrefsStore("key_is_test_service_env", -1)

    // AppPrefsStore<Boolean>：Boolean 默认值 false
    val developmentEnable = AppPrefsStore("DEVELOPMENT_ENABLE", false)

    // AppPrefsStore<Boolean>：Boolean 默认值 false
    val webJsEnable = AppPrefsStore("WEB_JS_ENABLE", false)

    // AppPrefsStore<String>：String 默认值 ""
    val languageCodeStore = AppPrefsStore("language_code", "")

    // AppPrefsStore<String>：String 默认值 ""
    val languageCountryStore = AppPrefsStore("language_country", "")

    // AppPrefsStore<String>：String 默认值 ""
    val languageShowStore = AppPrefsStore("language_show", "")

    // AppPrefsStore<String>：String 默认值 ""
    val pushStorage = AppPrefsStore("push_storage_key", "")

    // AppPrefsStore<Int>：Int 默认值 0
    val statusBarHeight = AppPrefsStore("statusBarHeight", 0)

    /** 首次使用 deeplink 启动标记。 */
    var isFirstUseDeeplinkBoot: Boolean
        get() = firstUseDeeplinkBoot.getValue(this, this::isFirstUseDeeplinkBoot)
        set(value) = firstUseDeeplinkBoot.setValue(this, this::isFirstUseDeeplinkBoot, value)

    /** Sets the first-use-deeplink-boot flag (cleared once a deferred deep link was handled). */
    fun setFirstUseDeeplink(value: Boolean) {
        firstUseDeeplinkBoot.setValue(this, this::isFirstUseDeeplinkBoot, value)
    }

    /** The stored status bar height in pixels, 0 until measured. */
    var statusBarHeightStore: Int by statusBarHeight

    /** The language name shown in the mine tab ("" until one is chosen). */
    val languageShow: String by languageShowStore

    /** 测试服务环境标记，默认 -1。 */
    val isTestServiceEnv: Int
        get() = testServiceEnv.getValue(this, this::isTestServiceEnv)

    /** 已存储的语言代码（未设置时为空串）。 */
    val languageCurrentCode: String
        get() = languageCodeStore.getValue(this, this::languageCurrentCode)

    /** 已存储的国家代码（未设置时为空串）。 */
    val languageCurrentCountry: String
        get() = languageCountryStore.getValue(this, this::languageCurrentCountry)

    // 已收到的推送 ID，以 '|' 拼接后存储
    private var receivedPushIds: String
        get() = pushStorage.getValue(this, this::receivedPushIds)
        set(value) = pushStorage.setValue(this, this::receivedPushIds, value)

    /** 语言代码；存储值为空时回退到默认 Locale。 */
    fun currentLanguage(): String = languageCurrentCode.ifEmpty { Locale.getDefault().language }

    /** 国家代码；存储值为空时回退到默认 Locale。 */
    fun currentCountry(): String = languageCurrentCountry.ifEmpty { Locale.getDefault().country }

    /**
     * Returns the same mutable list every time, so changes to it show up in memory at once but
     * reach storage only when addReceivedPushId writes the list back.
     */
    private fun fetchReceivedPushIds(): MutableList<String> =
        receivedPushIdsCache.value

    /**
     * 记录一个推送回执 ID。
     *
     * - 空/空串：直接 false
     * - 已存在：直接 false
     * - 否则加入内存缓存；超过 100 条时移除队首，并把整个列表用 '|' 拼接后写回
     */
    fun addReceivedPushId(receiptId: String?): Boolean {
        // Null or empty IDs are rejected, so this method never adds an empty entry.
        if (receiptId.isNullOrEmpty()) return false
        val ids = fetchReceivedPushIds()
        // Duplicates are rejected. The check is a linear scan over at most 100 entries.
        if (ids.contains(receiptId)) return false
        ids.add(receiptId)
        // The list is kept oldest first. When the 101st ID arrives, index 0 (the oldest) is
        // dropped, so at most 100 are kept.
        if (ids.size > 100) {
            ids.removeAt(0)
        }
        // The whole list is rewritten on every add. IDs must not contain '|', or they split into
        // several entries on the next load.
        receivedPushIds = ids.joinToString("|")
        return true
    }

    /**
     * Every store of this type reads and writes the "common" instance, which is opened on first
     * access.
     */
    class AppPrefsStore<T>(key: String, default: T) : MmkvDelegate<T>(key, default) {
        override val mmkvHolder: MMKV
            get() = commonMmkv.value
    }

    // 推送回执 ID 缓存的加载器：把已持久化的以 '|' 拼接的字符串拆回 List。
    private object ReceivedPushIdsLoader : () -> MutableList<String> {
        override fun invoke(): MutableList<String> {
            val list = ArrayList<String>()
            // When nothing is stored, "".split("|") yields one empty element. That entry counts
            // toward the 100-entry cap until it is dropped.
            list.addAll(receivedPushIds.split("|"))
            return list
        }
    }

    // MMKV 实例提供器：打开/创建 "common" MMKV 存储。
    private object CommonStoreProvider : () -> MMKV {
        /**
         * UserSession also keeps the current user ID in "common", and ReferrerPrefs keeps some
         * keys here too. Renaming this ID leaves those values behind.
         */
        override fun invoke(): MMKV = MMKV.mmkvWithID("common")
    }
}
