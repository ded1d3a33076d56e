package dialog

import android.app.Activity
import wallet.LoadingDialog

/**
 * Shows one loading dialog at a time for a running request and closes it when the request ends.
 */
object LoadingDialogHelper {
    private var dialog: LoadingDialog? = null

    @JvmStatic
    fun showLoading(activity: Activity): LoadingDialog {
        dismissLoading()
        val loading = LoadingDialog(activity)
        loading.show()
        dialog = loading
        return loading
    }

    @JvmStatic
    fun dismissLoading() {
        dialog?.dismiss()
        dialog = null
    }
}
