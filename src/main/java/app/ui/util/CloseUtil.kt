package app.ui.util

import android.view.ViewGroup
import java.util.Locale

/** Count formatting and layout-param casts shared by the list items. */
object CloseUtil {

    /** A cast that gives null instead of throwing when [params] is not a [type]. */
    @JvmStatic
    fun <T : ViewGroup.LayoutParams> castLayoutParams(params: ViewGroup.LayoutParams?, type: Class<T>): T? =
        if (type.isInstance(params)) type.cast(params) else null

    /** 999 stays "999", 1234 becomes "1.2K", 2500000 becomes "2.5M". */
    @JvmStatic
    fun formatCount(count: Long): String = when {
        count < 1_000L -> count.toString()
        count < 1_000_000L -> shorten(count / 1_000.0, "K")
        else -> shorten(count / 1_000_000.0, "M")
    }

    @JvmStatic
    fun formatCount(count: Int): String = formatCount(count.toLong())

    @JvmStatic
    fun formatNumber(count: Int): String = formatCount(count.toLong())

    @JvmStatic
    fun formatNumber(count: Long): String = formatCount(count)

    @JvmStatic
    fun format(count: Int): String = formatCount(count.toLong())

    private fun shorten(value: Double, unit: String): String {
        val text = String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10)
        return text.removeSuffix(".0") + unit
    }
}

fun Int.formatCount(): String = CloseUtil.formatCount(toLong())

fun Long.formatCount(): String = CloseUtil.formatCount(this)
