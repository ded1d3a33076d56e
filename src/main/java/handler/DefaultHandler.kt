package handler

import android.util.Log
import io.reactivex.functions.Consumer

/**
 * RxJava's global error handler: errors that no subscriber could take (undeliverable ones) are
 * logged instead of crashing the app.
 */
class DefaultHandler private constructor() : Consumer<Throwable> {
    companion object {
        @JvmField
        val INSTANCE = DefaultHandler()
    }

    override fun accept(t: Throwable) {
        Log.w("RxJava", "undeliverable error", t)
    }
}
