package app.bundle

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Builds the parameter Bundle of an analytics event. Each put returns the builder, so calls can be
 * chained; the result is [bundle] (also read as target, params, value or build()). The
 * constructor's flags and source are the defaults callers pass: a Bundle given as source is copied
 * in, anything else is ignored.
 */
class BundleBuilder @JvmOverloads constructor(flags: Int = 0, source: Any? = null) {
    @JvmField
    val bundle: Bundle = Bundle()

    init {
        if (source is Bundle) bundle.putAll(source)
    }

    val target: Bundle get() = bundle
    val params: Bundle get() = bundle
    val value: Bundle get() = bundle

    fun build(): Bundle = bundle

    /**
     * Stores the value under its own type; a value of any other type is stored as its string, a
     * null value stores nothing.
     */
    fun put(key: String, value: Any?): BundleBuilder {
        when (value) {
            null -> {}
            is String -> bundle.putString(key, value)
            is Long -> bundle.putLong(key, value)
            is Int -> bundle.putInt(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Short -> bundle.putShort(key, value)
            is Byte -> bundle.putByte(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> bundle.putString(key, value.toString())
        }
        return this
    }

    fun putObject(key: String, value: Any?): BundleBuilder = put(key, value)

    fun putVal(key: String, value: Any?): BundleBuilder = put(key, value)

    fun putValue(key: String, value: Any?): BundleBuilder = put(key, value)

    fun putLong(key: String, value: Long): BundleBuilder {
        bundle.putLong(key, value)
        return this
    }

    fun putInt(key: String, value: Int): BundleBuilder {
        bundle.putInt(key, value)
        return this
    }

    fun putString(key: String, value: String?): BundleBuilder {
        bundle.putString(key, value)
        return this
    }

    fun putStringIfNotNull(key: String, value: String?): BundleBuilder {
        if (value != null) bundle.putString(key, value)
        return this
    }
}
