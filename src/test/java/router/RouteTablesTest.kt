/*
 * Checks that the generated ARouter tables, loaded once for the class by RouteTables.load, resolve
 * every path they declare and report a path they lack as lost. Each test calls init first, so
 * ARouter starts with the current Robolectric application.
 */
package router

import com.alibaba.android.arouter.core.InterceptorServiceImpl
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Root$$app`
import com.alibaba.android.arouter.routes.`ARouter$$Root$$fm`
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RouteTablesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun loadTables() {
            RouteTables.load()
        }
    }

    private fun init() {
        ARouter.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun everyPathOfTheBuiltTablesResolvesToItsClass() {
        init()
        // The library's own table, registered through the same root indexes: init found its
        // interceptor service by path.
        assertTrue(Router.getInstance().build("/arouter/service/interceptor").navigation() is InterceptorServiceImpl)

        val groups = HashMap<String, Class<out IRouteGroup>>()
        // Each root index fills the map with group name to group class; both roots share one map.
        `ARouter$$Root$$app`().loadInto(groups)
        `ARouter$$Root$$fm`().loadInto(groups)
        for (group in groups.values) {
            val atlas = HashMap<String, RouteMeta>()
            // A group class is built through its no-arg constructor and fills the
            // path-to-RouteMeta atlas.
            group.getConstructor().newInstance().loadInto(atlas)
            for ((path, meta) in atlas) {
                val postcard = ARouter.getInstance().build(path)
                LogisticsCenter.completion(postcard)
                // The path is the failure message, so a mismatch names the route that resolved
                // wrongly.
                assertEquals(path, meta.destination, postcard.destination)
            }
        }
    }

    @Test
    fun aPathInNoTableIsLost() {
        init()
        var lost: Postcard? = null
        val callback = object : NavigationCallback {
            override fun onFound(postcard: Postcard) {}
            // Only onLost records anything, so a non-null lost proves the lost callback ran for
            // this path.
            override fun onLost(postcard: Postcard) { lost = postcard }
            override fun onArrival(postcard: Postcard) {}
            override fun onInterrupt(postcard: Postcard) {}
        }
        val result = ARouter.getInstance().build("/nowhere/NoSuchActivity")
            .navigation(RuntimeEnvironment.getApplication(), callback)
        assertNull(result)
        assertEquals("/nowhere/NoSuchActivity", lost?.path)
        // The app's own Router must also return null for the same unknown path.
        assertNull(Router.navigate("/nowhere/NoSuchActivity"))
    }
}
