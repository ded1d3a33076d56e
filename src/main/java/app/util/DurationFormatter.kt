package app.util

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.ui.util.CloseUtil
import com.norronex.toolkit.App
import java.util.Locale

object DurationFormatter {
    /**
     * Seconds as "mm:ss", or "h:mm:ss" from an hour on.
     */
    @JvmStatic
    fun formatDuration(seconds: Int): String {
        val total = if (seconds < 0) 0 else seconds
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val secs = total % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
        else String.format(Locale.US, "%02d:%02d", minutes, secs)
    }

    /** A duration in seconds; see [formatDuration]. */
    @JvmStatic
    fun format(seconds: Int): String = formatDuration(seconds)

    /** A count, as [CloseUtil.format] shows it. */
    @JvmStatic
    fun format(count: Long): String = CloseUtil.format(count)

    @JvmStatic
    fun formatPlayNum(count: Number?): String = CloseUtil.format(count)

    @JvmStatic
    fun formatLikeCount(count: Number?): String = CloseUtil.format(count)

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /**
     * The text with every occurrence of query in the given colour resource (matched ignoring case
     * when ignoreCase is set). An empty query marks nothing.
     */
    @JvmStatic
    fun highlight(text: String, query: String?, colorRes: Int, ignoreCase: Boolean): CharSequence {
        val result = SpannableString(text)
        if (query.isNullOrEmpty()) return result
        val color = ContextCompat.getColor(App.INSTANCE, colorRes)
        var start = text.indexOf(query, 0, ignoreCase)
        while (start >= 0) {
            result.setSpan(ForegroundColorSpan(color), start, start + query.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(query, start + query.length, ignoreCase)
        }
        return result
    }

    /**
     * Sets the span over the first occurrence of target in the builder; the Int is the unused
     * defaults mask of the call's Kotlin form. Nothing is set when target does not occur.
     */
    @JvmStatic
    fun setClickSpan(builder: SpannableStringBuilder, target: String?, flags: Int, span: Any) {
        if (target.isNullOrEmpty()) return
        val start = builder.indexOf(target)
        if (start < 0) return
        builder.setSpan(span, start, start + target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
