package com.norronex.mine2

import app.util.TimeFormatter

object AppTimeUtils {
    /** This week's listening time, given in seconds, as hours and minutes. */
    fun formatWeekSecond(seconds: Long): String = TimeFormatter.formatDuration(seconds * 1000)
}
