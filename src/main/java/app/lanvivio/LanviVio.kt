/*
 * On SDK 24 and below it uses reflection to reach the internal handler of a Toast's TN object and
 * swaps it for a SafeToastHandler that wraps the original. Exceptions thrown while the toast
 * handles its messages are then logged instead of propagated. It returns true only when the swap
 * succeeded; any reflection failure is logged and yields false.
 */
package app.lanvivio

import android.annotation.SuppressLint
import android.os.Handler
import android.util.Log
import android.widget.Toast

object LanviVio {

    /**
     * 是否安装了代理
     */
    @SuppressLint("PrivateApi")
    fun installHook(toast: Toast): Boolean {
        val sdkInt = android.os.Build.VERSION.SDK_INT
        if (sdkInt <= 24) {
            try {
                val mTN = Toast::class.java.getDeclaredField("mTN")
                mTN.isAccessible = true
                val tn = mTN[toast]
                // 这里获取的是: android.widget.Toast$TN
                val mHandler = tn.javaClass.getDeclaredField("mHandler")
                mHandler.isAccessible = true
                val handler = mHandler[tn] as Handler
                mHandler[tn] = SafeToastHandler(handler)
                return true
            } catch (t: Throwable) {
                Log.e("b", "hook error", t)
            }

        }
        return false
    }
}
