/*
 * Holds the equalizer, bass boost and virtualizer for one player and reapplies their current
 * settings. applyEffects turns each effect's properties into a string and passes it to the
 * matching apply function. When the shared manager applies settings to all, it also stores that
 * string there. Nothing happens unless both the shared switch and this instance's enabled flag are
 * on.
 */
package app.player.service

import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.Virtualizer
import effects.applyBassBoostSettings
import effects.applyEqualizerSettings
import effects.applyVirtualizerSettings
import prefs.AudioEffectsManager

class AudioEffects {

    var equalizer: Equalizer? = null
    var bassBoost: BassBoost? = null
    var virtualizer: Virtualizer? = null

    var enabled = false

    private var audioSessionId = -1

    fun applyEffects() {
        // For a null effect, toString on the null properties gives the text "null", so the
        // hasControl checks below are what skip a missing effect.
        val equalizerParams = equalizer?.properties.toString()
        val bassBoostParams = bassBoost?.properties.toString()
        val virtualizerParams = virtualizer?.properties.toString()

        if (AudioEffectsManager.effectsEnabled && enabled) {
            val save = AudioEffectsManager.enabledForAll
            // Each effect is handled on its own, so one without control of its session is skipped
            // while the others still apply.
            if (equalizer?.hasControl() == true &&
                equalizerParams.isNotEmpty()) {
                equalizer?.let { applyEqualizerSettings(it, equalizerParams) }
                if (save) AudioEffectsManager.equalizerParams = equalizerParams
            }
            if (bassBoost?.hasControl() == true && bassBoostParams.isNotEmpty()) {
                bassBoost?.let {
                    applyBassBoostSettings(it, bassBoostParams)
                }
                if (save) AudioEffectsManager.bassBoostParams = bassBoostParams
            }
            if (virtualizer?.hasControl() == true &&
                virtualizerParams.isNotEmpty()
            ) {
                virtualizer?.let {
                    applyVirtualizerSettings(it, virtualizerParams)
                }
                if (save) AudioEffectsManager.virtualizerParams = virtualizerParams
            }
        }
    }
}
