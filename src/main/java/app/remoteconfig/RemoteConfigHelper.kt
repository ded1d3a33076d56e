/*
 * Wraps a lazily created Firebase Remote Config instance, applying its fetch settings and XML
 * defaults on first access to remoteConfig. Both setters run asynchronously, so a read right after
 * first access may come before the defaults are in place. getBoolean reads through that same
 * instance.
 */
package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.tencent.mmkv.MMKV
import fm.kaka.android.R

/**
 * Firebase Remote Config 单例工具类。
 * 在首次访问时完成初始化，并从 remote_config_defaults XML 资源加载默认值。
 */
object RemoteConfigHelper {

    val remoteConfig: FirebaseRemoteConfig by lazy {
        // getInstance returns the shared default instance, so these settings reach every caller of
        // it.
        FirebaseRemoteConfig.getInstance().apply {
            setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(60L)
                    .build()
            )
            setDefaultsAsync(R.xml.remote_config_defaults)
        }
    }

    private val mmkvStore by lazy { MMKV.mmkvWithID("remote-config") }

    // ============================= 基础类型 - DEFINITION START ====================
    fun getBoolean(key: String): Boolean = remoteConfig.getBoolean(key)
    // ============================= 基础类型 - DEFINITION END ====================
}
