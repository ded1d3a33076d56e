/*
 * Reads an Int leniently: a JSON null, "", "null" and the exact text "0.0" map to null. toInt
 * rejects any other decimal, so 5 reads as 5 while 5.0 or 2.5 read as null. Values outside the Int
 * range also fail to parse and become null.
 */
package com.norronex.toolkit.json.format

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class IntegerTypeAdapter : TypeAdapter<Int?>() {
    override fun read(reader: JsonReader?): Int? {
        if (reader == null) return null
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }

        try {
            val value = reader.nextString()
            if ("" == value || "null".equals(value, true) || "0.0".equals(value, true) ) {
                return null
            }
            return value.toInt()
        } catch (e: Exception) {
            e.message
            return null
        }
    }

    override fun write(jsonWriter: JsonWriter?, value: Int?) {
        jsonWriter?.value(value)
    }
}
