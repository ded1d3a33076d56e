package app.ui.util

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Counts (plays, chapters, votes, followers) as shown on cards: below 1000 as they are, then
 * with one decimal cut (not rounded) and K, M or B, e.g. 1999 → "1.9K", 2000000 → "2M".
 */
object CloseUtil {
    private val units = arrayOf("K", "M", "B")

    @JvmStatic
    fun format(count: Number?): String {
        val value = count?.toLong() ?: 0L
        if (value < 1000) return value.toString()
        var scaled = value.toDouble()
        var unit = -1
        while (scaled >= 1000 && unit < units.size - 1) {
            scaled /= 1000
            unit++
        }
        val format = DecimalFormat("0.#", DecimalFormatSymbols(Locale.US))
        format.roundingMode = RoundingMode.DOWN
        return format.format(scaled) + units[unit]
    }

    @JvmStatic
    fun formatCount(count: Number?): String = format(count)

    @JvmStatic
    fun formatNumber(count: Number?): String = format(count)

    /**
     * The layout params as the given class, or null when they are of another kind.
     */
    @JvmStatic
    fun <T> castLayoutParams(params: Any?, type: Class<T>): T? =
        if (type.isInstance(params)) type.cast(params) else null
}

fun Number?.formatCount(): String = CloseUtil.format(this)
