/*
 * Reads a Float with the same leniency: a JSON null, "", "null" in any case, or unparsable text
 * gives null, while numbers or numeric strings parse, so "1e2" reads as 100.0. Writing emits the
 * value, or JSON null for null.
 */
package com.norronex.toolkit.json.format

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class FloatTypeAdapter : TypeAdapter<Float?>() {
    override fun read(reader: JsonReader?): Float? {
        if (reader == null) return null
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }

        try {
            val value = reader.nextString()
            if ("" == value || "null".equals(value, true) ) {
                return null
            }
            return value.toFloat()
        } catch (e: Exception) {
            e.message
            return null
        }
    }

    override fun write(jsonWriter: JsonWriter?, value: Float?) {
        jsonWriter?.value(value)
    }
}
