package start

import com.alibaba.android.arouter.launcher.ARouter
import org.robolectric.RuntimeEnvironment
import router.RouteTables
import standin.BackendServer

/** The setting that points the app's API base URL and web host at the backend stand-in. */
object StandInSetting {
    /** One stand-in for every test: the app's Retrofit client keeps the first base URL it is given. */
    val server: BackendServer by lazy { BackendServer(0).start().also { apply(it.baseUrl) } }

    fun apply(baseUrl: String) {
        System.setProperty("app.api.url", "$baseUrl/")
        System.setProperty("app.web.url", baseUrl)
    }

    /**
     * Robolectric gives each test a new application but keeps one JVM, and ARouter keeps the first
     * application it was started with (its context and main handler) in statics, so its init in a
     * later test's application start is skipped. A new process starts with none: reset it and
     * start the router again as the application does.
     */
    fun freshRouter() {
        for (type in listOf(ARouter::class.java, Class.forName("com.alibaba.android.arouter.launcher._ARouter"))) {
            type.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        }
        RouteTables.load()
        ARouter.init(RuntimeEnvironment.getApplication())
    }
}
