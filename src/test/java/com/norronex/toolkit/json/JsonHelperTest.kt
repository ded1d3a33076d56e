/*
 * Checks JsonHelper's number handling: quoted numbers must fill the Int, Double and Float fields,
 * while "0.0", empty and "null" strings must leave them null. Input that cannot be parsed must
 * give null from fromJson, and toJson of null must give an empty string.
 */
package com.norronex.toolkit.json

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JsonHelperTest {
    class Model(val count: Int?, val price: Double?, val rate: Float?)

    @Test
    fun numbersSentAsStringsAreParsedAndBlanksReadAsNull() {
        val model = JsonHelper.fromJson("""{"count":"12","price":"1.5","rate":"0.25"}""", Model::class.java)!!
        assertEquals(12, model.count)
        assertEquals(1.5, model.price!!, 0.0)
        assertEquals(0.25f, model.rate!!, 0f)

        /**
         * The Int field is sent "0.0", and the test expects null for it, not 0.
         */
        val blank = JsonHelper.fromJson("""{"count":"0.0","price":"","rate":"null"}""", Model::class.java)!!
        assertNull(blank.count)
        assertNull(blank.price)
        assertNull(blank.rate)
    }

    @Test
    fun brokenJsonGivesNull() {
        assertNull(JsonHelper.fromJson("{not json", Model::class.java))
        assertEquals("", JsonHelper.toJson(null))
    }
}
