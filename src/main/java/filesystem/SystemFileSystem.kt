/*
 * Wraps java.io files in okio sources and sinks behind FileSystem. Each method works on the path
 * it is given, and failures surface as IOException rather than as false return values.
 */
package filesystem

import okio.Sink
import okio.Source
import okio.appendingSink
import okio.sink
import okio.source
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/** [FileSystem] over java.io files; sinks create missing parent directories first. */
class SystemFileSystem : FileSystem {
    override fun openSource(file: File): Source = file.source()

    /**
     * If opening fails with FileNotFoundException, the parent directories are created and the open
     * is tried once more; a second failure propagates to the caller.
     */
    override fun openSink(file: File): Sink = try {
        file.sink()
    } catch (e: FileNotFoundException) {
        file.parentFile?.mkdirs()
        file.sink()
    }

    override fun openAppendingSink(file: File): Sink = try {
        file.appendingSink()
    } catch (e: FileNotFoundException) {
        file.parentFile?.mkdirs()
        file.appendingSink()
    }

    /**
     * A failed delete counts as an error only while the file still exists, so deleting a missing
     * file succeeds silently.
     */
    override fun delete(file: File) {
        if (!file.delete() && file.exists()) throw IOException("failed to delete $file")
    }

    override fun exists(file: File): Boolean = file.exists()

    override fun size(file: File): Long = file.length()

    /**
     * Clearing the destination first lets the rename replace an existing file, and delete
     * tolerates a missing one.
     */
    override fun rename(from: File, to: File) {
        delete(to)
        if (!from.renameTo(to)) throw IOException("failed to rename $from to $to")
    }

    override fun createDirectories(file: File) {
        // An existing directory passes without calling mkdirs.
        if (!file.isDirectory && !file.mkdirs()) throw IOException("failed to create $file")
    }
}
