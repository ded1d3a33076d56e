package util

import android.util.Log

/** Logs an error with its cause under the app's tag. */
fun logError(message: String, throwable: Throwable) {
    Log.e("StarFM", message, throwable)
}
