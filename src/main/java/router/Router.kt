package router

import app.fm.callbacks.RouteHelper
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The app's entry to ARouter. Routes are looked up by path in the tables under
 * com.alibaba.android.arouter.routes, which [RouteTables] registers before ARouter.init.
 */
object Router {
    @JvmStatic
    fun getInstance(): ARouter = ARouter.getInstance()

    @JvmStatic
    fun get(): ARouter = ARouter.getInstance()

    @JvmStatic
    fun instance(): ARouter = ARouter.getInstance()

    /**
     * Opens the route at path without extras; returns what ARouter's navigation returns (the
     * fragment or provider instance, or null for an activity or a path in no table).
     */
    @JvmStatic
    fun navigate(path: String): Any? = ARouter.getInstance().build(path).navigation()

    @JvmStatic
    fun open(path: String): Any? = navigate(path)
}

/**
 * Opens the route at this path carrying one long extra under key.
 */
fun String.navigate(key: String, value: Long) = RouteHelper.navigate(this, key, value)
