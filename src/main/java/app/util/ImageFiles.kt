package app.util

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ImageFiles {
    /**
     * A new empty "IMG_<capture time>.jpg" in the app's external pictures directory, for the
     * camera to write into.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun createImageFile(context: Context): File {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(context.filesDir, "Pictures")
        if (!dir.isDirectory && !dir.mkdirs()) throw IOException("cannot create $dir")
        val timeStamp = SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.US).format(Date())
        val file = File(dir, "$timeStamp.jpg")
        file.createNewFile()
        return file
    }
}
