package files

import java.io.File

object FileCleaner {
    /**
     * Deletes the file, or the directory with everything under it. A missing file is left alone.
     */
    @JvmStatic
    fun cleanFileRecursively(file: File) {
        if (!file.exists()) return
        if (file.isDirectory) {
            file.listFiles()?.forEach { cleanFileRecursively(it) }
        }
        file.delete()
    }
}
