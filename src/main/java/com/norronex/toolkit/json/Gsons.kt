package com.norronex.toolkit.json

import com.google.gson.Gson

object Gsons {
    /** The app's one configured Gson, JsonHelper's. */
    @JvmStatic
    fun defaultGson(): Gson = JsonHelper.gson
}
