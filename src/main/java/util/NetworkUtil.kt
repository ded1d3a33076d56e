package util

import app.util.NetworkUtils
import com.norronex.toolkit.App

object NetworkUtil {
    /** Whether the device has a connected network, asked through the application context. */
    @JvmStatic
    fun isNetworkAvailable(): Boolean = NetworkUtils.isNetworkAvailable(App.INSTANCE)
}
