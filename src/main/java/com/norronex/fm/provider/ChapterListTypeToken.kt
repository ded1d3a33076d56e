package com.norronex.fm.provider

import kg.a_2
import app.data.model.SfmChapter

/**
 * Subclassing keeps List<SfmChapter> as the superclass type argument, which survives erasure.
 */
class ChapterListTypeToken: a_2<List<SfmChapter>>()
