package resolver

import android.content.Context
import app.data.model.SfmChapter
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

/**
 * Plays chapters through an on-disk cache in cacheDir that drops the least recently used audio
 * beyond maxCacheSize bytes. The URL itself is played as it is.
 */
class CachingUrlResolver(
    private val context: Context,
    private val cacheDir: String?,
    private val maxCacheSize: Long,
    private val cacheEnabled: Boolean,
) : UrlResolver {

    private var cache: Cache? = null

    override fun resolveUrl(url: String, chapter: SfmChapter): String? = null

    override fun isCacheEnabled() = cacheEnabled && !cacheDir.isNullOrEmpty()

    /** One cache per directory: SimpleCache refuses a second instance on the same folder. */
    @Synchronized
    fun getCache(): Cache? {
        if (!isCacheEnabled()) return null
        return cache ?: SimpleCache(
            File(cacheDir!!),
            LeastRecentlyUsedCacheEvictor(maxCacheSize),
            StandaloneDatabaseProvider(context)
        ).also { cache = it }
    }
}
