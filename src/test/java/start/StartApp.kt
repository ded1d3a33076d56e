package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.BackendServer
import java.io.File
import java.time.Duration

/**
 * The start command (README): the host's part of starting the app under Robolectric. The backend
 * stand-in runs on 127.0.0.1; the app starts from its manifest (application class, then the
 * MAIN/LAUNCHER activity) and the activities it starts are followed; or, given
 * -Dstart.route=PATH (and -Dstart.extras=key=value,key:long=value), the route opens through the app's
 * own router after the same application start. Leaves target/start/screen.png and screen.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val server = BackendServer(Integer.getInteger("backend.port", 0)).start()
        try {
            StandInSetting.apply(server.baseUrl)
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            val route = System.getProperty("start.route").orEmpty()
            val first: Activity? = if (route.isEmpty()) {
                val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
                    ?: error("the manifest names no MAIN/LAUNCHER activity")
                launch(launcher)
            } else {
                val extras = Bundle()
                System.getProperty("start.extras").orEmpty().split(',').filter { '=' in it }.forEach {
                    val key = it.substringBefore('=')
                    // key:long=value for the ids the screens read as longs (e.g. bookid:long=2001)
                    if (key.endsWith(":long")) extras.putLong(key.removeSuffix(":long"), it.substringAfter('=').toLong())
                    else extras.putString(key, it.substringAfter('='))
                }
                when (val target = ARouter.getInstance().build(route).with(extras).navigation(app)) {
                    is Fragment -> error("$route is a fragment (${target.javaClass.name}): open the screen that hosts it")
                    else -> null
                }
            }
            val shown = follow(first)
            // Each activity the launch opened (a dialog activity shows over the one below it),
            // then the top one as screen.png / screen.txt.
            opened.forEachIndexed { i, activity -> save(activity, "$i-${activity.javaClass.simpleName}") }
            save(shown, "screen")
        } finally {
            server.stop()
        }
    }

    private val opened = ArrayList<Activity>()

    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get().also { opened.add(it) }

    /** Runs the main looper in small steps (the app's gates and requests run on real threads too)
     *  and opens each activity the app starts, until none is started for a while. */
    private fun follow(first: Activity?): Activity {
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        var current = first
        var quiet = 0
        while (quiet < 25) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            val next = app.nextStartedActivity
            if (next == null) {
                quiet++
                continue
            }
            quiet = 0
            current = launch(next)
            println("start: opened ${current.javaClass.name}")
        }
        return current ?: error("no activity was started")
    }

    private fun save(activity: Activity, name: String) {
        val out = File("target/start").apply { mkdirs() }
        val root = activity.window.decorView
        val width = if (root.width > 0) root.width else 1080
        val height = if (root.height > 0) root.height else 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val dump = StringBuilder("activity ${activity.javaClass.name}\n")
        dumpViews(root, 0, dump)
        File(out, "$name.txt").writeText(dump.toString())
        println(dump)
    }

    private fun dumpViews(view: View, depth: Int, out: StringBuilder) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (id != null) out.append(" #").append(id)
        if (view is TextView && !view.text.isNullOrEmpty()) out.append(" \"").append(view.text).append('"')
        out.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) dumpViews(view.getChildAt(i), depth + 1, out)
    }
}
