/*
 * Keeps per-user login data in an MMKV instance chosen by the current user id, which is itself
 * stored in the shared "common" instance. Setting currentUserId writes the id and then calls
 * switchUserStore, which reopens userMmkvCache as "user_<id>". Every UserStore delegate reads that
 * field on each access, so all the typed fields below follow the switch. The parsed user is cached
 * in memory, filled either by the first read of user or by setUser.
 */
package app.kvstore

import com.norronex.toolkit.json.Gsons
import com.tencent.mmkv.MMKV
import app.data.model.UserInfo

/**
 * 登录用户会话数据集合（按 user_id 隔离的独立 MMKV 实例）。
 *
 * 当前用户 id 保存在 [AppPrefs] 的 "common" 实例中；
 * 用户级字段统一进 "user_{userId}" 实例，未登录时用 "user_default_user"。
 *
 * Kotlin `object` 对应 Java 的单例类，全局唯一实例。
 */
object UserSession {

    // 按 "user_{userId}" 区分的 MMKV 实例，由 switchUserStore 切换
    private var userMmkvCache: MMKV? = null

    class UserStore<T>(key: String, default: T) : MmkvDelegate<T>(key, default) {
        /**
         * While this is null, reads return each store's default and writes are skipped, because
         * MmkvDelegate handles a null holder that way; init sets it when the object is first used.
         */
        override val mmkvHolder: MMKV?
            get() = userMmkvCache
    }

    private val userTypeStore = UserStore("account_type", 0)
    private val oauthTokenStore = UserStore("oauthToken", "")
    private val oauthSecretStore = UserStore("oauthSecret", "")
    private val searchHistoryStore = UserStore("search_history", "")
    private val facebookTokenStore = UserStore("facebookToken", "")
    private val facebookSecretStore = UserStore("facebookSecret", "")

    private val userJsonStore = UserStore("key_user_info_json", "")

    var currentUserId: String?
        get() = AppPrefs.commonMmkv.value.getString("key_current_user_id", null)
        set(value) {
            // The id must be stored before switchUserStore runs, because that method reads
            // currentUserId back to pick the instance name.
            AppPrefs.commonMmkv.value.putString("key_current_user_id", value)
            switchUserStore()
        }

    var accountType: Int
        get() = userTypeStore.getValue(this, this::accountType)
        set(value) = userTypeStore.setValue(this, this::accountType, value)

    var oauthToken: String
        get() = oauthTokenStore.getValue(this, this::oauthToken)
        set(value) = oauthTokenStore.setValue(this, this::oauthToken, value)

    var oauthSecret: String
        get() = oauthSecretStore.getValue(this, this::oauthSecret)
        set(value) = oauthSecretStore.setValue(this, this::oauthSecret, value)

    var facebookToken: String
        get() = facebookTokenStore.getValue(this, this::facebookToken)
        set(value) = facebookTokenStore.setValue(this, this::facebookToken, value)

    var facebookSecret: String
        get() = facebookSecretStore.getValue(this, this::facebookSecret)
        set(value) = facebookSecretStore.setValue(this, this::facebookSecret, value)

    var searchHistory: String
        get() = searchHistoryStore.getValue(this, this::searchHistory)
        set(value) = searchHistoryStore.setValue(this, this::searchHistory, value)

    // 用户信息的内存缓存；userCached 为 true 时直接返回缓存值，只反序列化一次
    private var userCachedValue: UserInfo? = null
    private var userCached = false

    /** 当前登录用户完整信息。未存储或解析失败时返回 null。 */
    val user: UserInfo?
        get() {
            if (userCached) return userCachedValue
            // The flag is set before parsing, so an empty or unparsable JSON string is remembered
            // as null and is not parsed again on later reads.
            userCached = true
            try {
                val jsonStr: String = userJsonStore.getValue(this, this::userJson)
                // An empty string is how setUser(null) is stored, so it maps back to null here.
                userCachedValue = if (jsonStr.isEmpty()) null else Gsons.defaultGson().fromJson(jsonStr, UserInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                userCachedValue = null
            }
            return userCachedValue
        }

    var userJson: String
        get() = userJsonStore.getValue(this, this::userJson)
        set(value) = userJsonStore.setValue(this, this::userJson, value)

    fun switchUserStore() {
        synchronized(UserSession::class.java) {
            val id = currentUserId
            // A null or blank id opens "user_default_user"; an id of "42" opens "user_42".
            val suffix = if (id.isNullOrBlank()) "default_user" else id
            userMmkvCache = MMKV.mmkvWithID("user_$suffix")
        }
    }

    fun setUser(user: UserInfo?) {
        try {
            // The cache is set before the JSON write, so user returns this object even if toJson
            // throws and the stored JSON keeps its old value.
            userCachedValue = user
            userCached = true
            userJson = if (user == null) "" else Gsons.defaultGson().toJson(user)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    init {
        // 初始化时即打开当前用户的 MMKV 实例
        switchUserStore()
    }
}
