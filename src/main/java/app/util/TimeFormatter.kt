/*
 * Turns a duration in milliseconds into a localized phrase based on whole seconds: one message
 * under a minute, whole minutes under an hour, and otherwise hours plus the remaining minutes.
 */
package app.util

import fm.kaka.android.R

object TimeFormatter {
    fun formatDuration(duration: Long): String {
        val timeSecond = duration / 1000
        // For example, 5,430,000 ms is 5430 s, which is above 3599, giving 1 hour and 1830/60 = 30
        // minutes; negative input takes the first branch.
        return when {
            timeSecond < 60 -> AppResources.getString(R.string.des_play_time_1min)
            timeSecond in 60..3599 -> AppResources.getString(R.string.des_play_time_1hour, timeSecond / 60)
            else -> AppResources.getString(R.string.des_play_time_more_1hour, timeSecond / 3600,timeSecond %3600/60)
        }
    }
}
