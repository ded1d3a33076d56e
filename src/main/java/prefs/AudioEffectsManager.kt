package prefs

import com.tencent.mmkv.MMKV

/**
 * The stored audio effect settings: the global switch, whether one instance's settings are kept for
 * all, and each effect's settings as the text its Settings.toString() gives.
 */
object AudioEffectsManager {

    private val mmkv: MMKV by lazy { MMKV.mmkvWithID("fm_audio_effects") }

    var effectsEnabled: Boolean
        get() = mmkv.getBoolean("effects_enabled", false)
        set(value) { mmkv.putBoolean("effects_enabled", value) }

    var enabledForAll: Boolean
        get() = mmkv.getBoolean("enabled_for_all", false)
        set(value) { mmkv.putBoolean("enabled_for_all", value) }

    var equalizerParams: String
        get() = mmkv.getString("equalizer_params", "") ?: ""
        set(value) { mmkv.putString("equalizer_params", value) }

    var bassBoostParams: String
        get() = mmkv.getString("bass_boost_params", "") ?: ""
        set(value) { mmkv.putString("bass_boost_params", value) }

    var virtualizerParams: String
        get() = mmkv.getString("virtualizer_params", "") ?: ""
        set(value) { mmkv.putString("virtualizer_params", value) }
}
