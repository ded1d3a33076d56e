/*
 * Reads a Double leniently: a JSON null, an empty or "null" string, or text that fails to parse
 * becomes null. nextString also accepts numeric tokens, so both 3.5 and "3.5" read as 3.5. Writing
 * passes the value through, with null written as JSON null.
 */
package com.norronex.toolkit.json.format

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class DoubleTypeAdapter : TypeAdapter<Double?>() {
    override fun read(reader: JsonReader?): Double? {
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
            return value.toDouble()
        } catch (e: Exception) {
            e.message
            return null
        }
    }

    override fun write(jsonWriter: JsonWriter?, value: Double?) {
        jsonWriter?.value(value)
    }
}
