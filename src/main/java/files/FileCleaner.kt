package files

import java.io.File

object FileCleaner {
    /**
     * Deletes everything under the directory (or the file itself), keeping the directory so it can
     * be written to again. A missing file is left alone.
     */
    @JvmStatic
    fun cleanFileRecursively(file: File) {
        if (!file.exists()) return
        if (file.isDirectory) {
            file.listFiles()?.forEach { it.deleteRecursively() }
        } else {
            file.delete()
        }
    }
}
