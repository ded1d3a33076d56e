/*
 * Dismisses the dialog, sets needRecheck on the activity, then opens the system details screen for
 * this app in a new task.
 */
package app.signin

import android.content.Intent
import android.net.Uri
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog
import com.norronex.main.signin.SignInActivity

/**
 * 关闭弹框，打开系统设置中本应用的详情页面
 */
class OpenAppSettingsLambda(val dialog: BottomDialog, val activity: SignInActivity) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
        activity.needRecheck = true
        //跳转到设置页面
        val localIntent = Intent()
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        // The package: URI selects which app the details screen shows.
        localIntent.data = Uri.fromParts("package",activity.packageName, null)
        activity.startActivity(localIntent)
    }
}
