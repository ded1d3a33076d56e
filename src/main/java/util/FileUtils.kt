package util

import java.io.File

object FileUtils {
    /** Makes the directory and its parents if they are missing; true when it exists afterwards. */
    @JvmStatic
    fun prepareDir(dir: File): Boolean = dir.isDirectory || dir.mkdirs()
}
