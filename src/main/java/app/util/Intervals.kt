package app.util

import android.text.format.DateUtils

/** How long ago this time (ms since the epoch) was, in the device language: "5 minutes ago". */
fun Long.parseInterval(): String =
    DateUtils.getRelativeTimeSpanString(this, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
