/*
 * Captures the generic List<SfmChapter> type so Gson can deserialize saved chapter lists.
 */
package com.norronex.fm.provider

import com.google.gson.reflect.TypeToken
import app.data.model.SfmChapter

class ChapterListTypeToken: TypeToken<List<SfmChapter>>()
