/*
 * Keeps one shared Gson with lenient adapters for Int, Double and Float, in both primitive and
 * boxed form. It wraps serialization and parsing so that failures give an empty string or null
 * instead of throwing.
 */
package com.norronex.toolkit.json

import com.norronex.toolkit.json.format.DoubleTypeAdapter
import com.norronex.toolkit.json.format.FloatTypeAdapter
import com.norronex.toolkit.json.format.IntegerTypeAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder

object JsonHelper {
    @JvmField
    val gson: Gson = GsonBuilder().let {
        it.registerTypeAdapter(Int::class.java,IntegerTypeAdapter())
        // Gson matches adapters by exact type, so the primitive int and the boxed Integer each
        // need their own registration, or Int? fields would skip the lenient adapter.
        it.registerTypeAdapter(Int::class.javaObjectType,IntegerTypeAdapter())

        it.registerTypeAdapter(Double::class.java, DoubleTypeAdapter())
        it.registerTypeAdapter(Double::class.javaObjectType, DoubleTypeAdapter())

        it.registerTypeAdapter(Float::class.java, FloatTypeAdapter())
        it.registerTypeAdapter(Float::class.javaObjectType, FloatTypeAdapter())

        it.create()
    }

    /**
     * A null input gives "", and so does a serialization exception, so callers cannot tell the two
     * apart.
     */
    fun <T> toJson(clazz: T): String {
        if (clazz == null) return ""
        try {
            return gson.toJson(clazz)
        } catch (e: Exception) {
            e.localizedMessage
        }
        return ""
    }
    /**
     * Malformed JSON or a type mismatch gives null, and Gson also returns null for empty input.
     */
    fun <T> fromJson(jsonString: String, clazz: Class<T>): T? {
        var obj: T? = null
        try {
            obj = gson.fromJson(jsonString, clazz)
        } catch (e: Exception) {
            e.localizedMessage
            return obj
        }
        return obj
    }

    /** The same for a generic type, such as a TypeToken's. */
    fun <T> fromJson(jsonString: String, type: java.lang.reflect.Type): T? =
        try { gson.fromJson<T>(jsonString, type) } catch (e: Exception) { null }
}
