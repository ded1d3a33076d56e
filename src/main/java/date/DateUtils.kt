package date

import android.text.format.DateUtils as AndroidDateUtils
import com.norronex.toolkit.App
import java.text.SimpleDateFormat
import java.util.Locale

object DateUtils {
    /**
     * A time as the API sends it (seconds since the epoch), as a span relative to now, such as
     * "5 minutes ago".
     */
    @JvmStatic
    fun format(seconds: Long): String =
        AndroidDateUtils.getRelativeTimeSpanString(
            seconds * 1000, System.currentTimeMillis(), AndroidDateUtils.MINUTE_IN_MILLIS
        ).toString()

    /**
     * A time in milliseconds with android.text.format.DateUtils' FORMAT_* flags (20: date with
     * year).
     */
    @JvmStatic
    fun formatDate(millis: Long, flags: Int): String =
        AndroidDateUtils.formatDateTime(App.INSTANCE, millis, flags)

    @JvmStatic
    fun getFormat(pattern: String): SimpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
}
