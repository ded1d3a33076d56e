package crash

import crash.handler.CrashHandlerDelegate
import java.io.File
import java.io.PrintWriter

/**
 * Writes each crash to a file under [crashDir], named by [appVersion] and time, then hands it to
 * the handler that was the default before the app's own was installed.
 */
class ChainedHandler(private val previous: Thread.UncaughtExceptionHandler?) : CrashHandlerDelegate {

    companion object {
        @JvmField
        var appVersion: String = ""

        /** Unset until the application has set up the crash directory; no file is written before. */
        @JvmField
        var crashDir: String? = null
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        try {
            crashDir?.let { dir ->
                val folder = File(dir)
                folder.mkdirs()
                PrintWriter(File(folder, "crash_${appVersion}_${System.currentTimeMillis()}.txt")).use { out ->
                    out.println("version: $appVersion")
                    out.println("thread: ${t.name}")
                    e.printStackTrace(out)
                }
            }
        } catch (ignored: Throwable) {
        }
        previous?.uncaughtException(t, e)
    }
}
