package app.wrapper

import android.content.Context
import com.norronex.toolkit.App

/** The application's context and id, for code that holds no Context. */
object AppContextProvider {
    @JvmStatic
    fun getApplicationContext(): Context = App.INSTANCE

    @JvmStatic
    fun applicationContext(): Context = App.INSTANCE

    @JvmStatic
    fun getApplicationId(): String = App.INSTANCE.packageName
}
