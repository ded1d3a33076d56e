package appops

import android.annotation.TargetApi
import android.app.AppOpsManager
import android.content.Context
import androidx.core.app.AppOpsManagerCompat

/**
 * App op checks across API levels: the proxy note through AndroidX core, and the API 29 calls that
 * check an op for a given uid and package.
 */
object AppOpsCompat {

    fun noteProxyOpNoThrow(context: Context, op: String, proxiedPackageName: String): Int =
        AppOpsManagerCompat.noteProxyOpNoThrow(context, op, proxiedPackageName)

    @TargetApi(29)
    object Api29 {
        fun getAppOpsManager(context: Context): AppOpsManager = context.getSystemService(AppOpsManager::class.java)

        fun checkOpNoThrow(appOpsManager: AppOpsManager, op: String, uid: Int, packageName: String?): Int =
            appOpsManager.checkOpNoThrow(op, uid, packageName)

        fun getOpPackageName(context: Context): String = context.opPackageName
    }
}
