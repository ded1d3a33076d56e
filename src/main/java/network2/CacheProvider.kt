/*
 * Builds an OkHttpClient with a disk cache in the resource folder under the app cache directory,
 * and serves as the initializer of NetworkModule.cache.
 */
package network2

import android.content.Context
import com.norronex.toolkit.App
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient
import util.FileUtils

object CacheProvider : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val context: Context = App.INSTANCE
        //设置缓存 1M
        val httpCacheDirectory = File(context.cacheDir, "resource")
        FileUtils.prepareDir(httpCacheDirectory)
        // 1024 * 1024 * 1L gives 1,048,576 bytes as a Long.
        builder.cache(Cache(httpCacheDirectory, 1024 * 1024  * 1L))
        return builder.build()
    }
}
