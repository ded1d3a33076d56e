/*
 * Puts file access behind an interface that hands back okio sources and sinks, so another
 * implementation can replace the real disk. DEFAULT is a SystemFileSystem. The open methods
 * declare FileNotFoundException, while delete, rename and createDirectories declare IOException.
 */
package filesystem

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okio.Sink as FileSink
import okio.Source as FileSource

interface FileSystem {
    @Throws(FileNotFoundException::class)
    fun openSource(file: File): FileSource

    @Throws(FileNotFoundException::class)
    fun openSink(file: File): FileSink

    @Throws(IOException::class)
    fun delete(file: File)

    fun exists(file: File): Boolean

    @Throws(IOException::class)
    fun rename(from: File, to: File)

    @Throws(IOException::class)
    fun createDirectories(file: File)

    @Throws(FileNotFoundException::class)
    fun openAppendingSink(file: File): FileSink

    fun size(file: File): Long

    companion object {
        @JvmField
        val DEFAULT: FileSystem = SystemFileSystem()
    }
}
