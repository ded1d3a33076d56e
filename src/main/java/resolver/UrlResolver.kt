package resolver

import app.data.model.SfmChapter

/**
 * Gives the URL a chapter is played from; null or empty keeps the chapter's own URL.
 */
interface UrlResolver {

    fun resolveUrl(url: String, chapter: SfmChapter): String?

    fun isCacheEnabled(): Boolean
}
