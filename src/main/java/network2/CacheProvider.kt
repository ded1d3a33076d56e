package network2

import android.content.Context
import com.norronex.toolkit.App
import java.io.File
import mm.b0_2
import mm.d_2
import util.FileUtils

object CacheProvider : () -> b0_2 {
    override fun invoke(): b0_2 {
        val builder = b0_2.a_2()
        val context: Context = App.INSTANCE
        //设置缓存 1M
        val httpCacheDirectory = File(context.cacheDir, "resource")
        FileUtils.prepareDir(httpCacheDirectory)
        builder.k = d_2(httpCacheDirectory, 1024 * 1024  * 1L)
        return b0_2(builder)
    }
}
