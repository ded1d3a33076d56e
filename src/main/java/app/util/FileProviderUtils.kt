package app.util

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * content:// URIs for the app's own files (cache and external files dirs), served by the
 * FileProvider the manifest declares under "<package>.fileprovider", so other apps can read
 * or write them through an intent.
 */
object FileProviderUtils {
    @JvmStatic
    fun getUri(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
}
