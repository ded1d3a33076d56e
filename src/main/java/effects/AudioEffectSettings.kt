package effects

import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.Virtualizer

/*
 * Each function takes the text an effect's Settings.toString() gives (as stored by AudioEffects)
 * and sets it on the effect.
 */

fun applyEqualizerSettings(equalizer: Equalizer, params: String) {
    equalizer.properties = Equalizer.Settings(params)
}

fun applyBassBoostSettings(bassBoost: BassBoost, params: String) {
    bassBoost.properties = BassBoost.Settings(params)
}

fun applyVirtualizerSettings(virtualizer: Virtualizer, params: String) {
    virtualizer.properties = Virtualizer.Settings(params)
}
