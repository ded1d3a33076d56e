/*
 * Extends the dialog type with custom-view setup and lookup, and adds helpers for app-op
 * permission checks, dp conversion on a View and mapping PagingData items. The file-level
 * suppression lets this code use members that are otherwise not visible outside their own modules;
 * the dialog config and content layout access and the PagingData constructor rely on it.
 * getCustomView works only after setCustomView has added a view.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.util

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import android.util.TypedValue
import android.view.View
import androidx.paging.PagingData
import app.ui.MeasureWidthAction
import appops.AppOpsCompat
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog
import kotlinx.coroutines.flow.map
import ui.layout.ViewWidthListener

/** Result when the permission itself is granted but its app op is not allowed. */
private const val PERMISSION_DENIED_APP_OP = -2

/**
 * Requires a layout resource or a view. With waitForWidth, maxWidth is first set to 0.
 * MeasureWidthAction then runs at once if the added view already has a measured size; otherwise it
 * runs after a later global layout pass, through ViewWidthListener. Returns the same dialog for
 * chaining.
 */
fun BottomDialog.setCustomView(
  layoutRes: Int? = null,
  customView: View? = null,
  scrollable: Boolean = false,
  noVerticalPadding: Boolean = false,
  horizontalPadding: Boolean = false,
  waitForWidth: Boolean = false
): BottomDialog {
  require(layoutRes != null || customView != null) { "customView: You must specify a resource ID or literal value" }
  config.put("md.custom_view_no_vertical_padding", noVerticalPadding)
  if (waitForWidth) {
    maxWidth(literal = 0)
  }

  val view = this.view.contentLayout.addCustomView(
      layoutRes,
      customView,
      scrollable,
      noVerticalPadding,
      horizontalPadding
  )
  if (waitForWidth) {
    val action = MeasureWidthAction(this@setCustomView, waitForWidth)
    if (view.measuredWidth > 0 && view.measuredHeight > 0) {
      action(view)
    } else {
      view.viewTreeObserver.addOnGlobalLayoutListener(ViewWidthListener(view, action))
    }
  }
  return this
}

/**
 * @return The custom view previously set with [setCustomView].
 */
fun BottomDialog.getCustomView(): View {
  // error throws IllegalStateException when no custom view was added.
  val view = this.view.contentLayout.customView
  if (view == null) {
    error("You have not setup this dialog as a customView dialog.")
  }
  return view
}

/**
 * Returns PERMISSION_DENIED when this process lacks the permission. Returns PERMISSION_GRANTED
 * when it holds the permission and either the permission maps to no app op or the op mode is
 * allowed. Otherwise returns PERMISSION_DENIED_APP_OP. Below API 23 no op is looked up, so a held
 * permission counts as granted.
 */
fun Context.checkAppOpPermission(permission: String): Int {
  val mMyPid = android.os.Process.myPid()
  val mMyUid = android.os.Process.myUid()
  var targetPackage: String? = packageName
  val mContext = this
  if (mContext.checkPermission(
          permission, mMyPid, mMyUid
      ) == PackageManager.PERMISSION_DENIED
  ) return PackageManager.PERMISSION_DENIED

  var op: String? = null
  if (Build.VERSION.SDK_INT >= 23) op = AppOpsManager.permissionToOp(permission)
  if (op == null) return PackageManager.PERMISSION_GRANTED else {
    if (targetPackage == null) {
      val pm = mContext.packageManager
      val packages = pm.getPackagesForUid(mMyUid)
      if (packages == null || packages.isEmpty()) return PackageManager.PERMISSION_DENIED
      targetPackage = packages[0]
    }
    var mode: Int
    if (android.os.Process.myUid() == mMyUid && mContext.packageName == targetPackage) {
      if (Build.VERSION.SDK_INT >= 29) {
        // Checks the calling uid first, then this app's own uid.
        val service = AppOpsCompat.Api29.getAppOpsManager(mContext)
        mode = AppOpsCompat.Api29.checkOpNoThrow(
            service, op, Binder.getCallingUid(), targetPackage
        )
        if (mode == AppOpsManager.MODE_ALLOWED) mode = AppOpsCompat.Api29.checkOpNoThrow(
            service, op, mMyUid, AppOpsCompat.Api29.getOpPackageName(mContext)
        )
      } else mode = AppOpsCompat.noteProxyOpNoThrow(mContext, op, targetPackage)
    } else mode = AppOpsCompat.noteProxyOpNoThrow(mContext, op, targetPackage)
    // Any mode other than MODE_ALLOWED, such as ignored or default, maps to -2.
    return if (AppOpsManager.MODE_ALLOWED == mode) PackageManager.PERMISSION_GRANTED else PERMISSION_DENIED_APP_OP
  }
}

/**
 * Uses the view's display density and does not round. For example, 3dp at density 2.5 returns 7.5.
 */
fun View.dpToPx(dp: Int): Float {
  val mResources = resources
  val displayMatrics = mResources.displayMetrics
  return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), displayMatrics)
}

/**
 * Builds a new PagingData in which each page event's items go through transform. The original
 * receiver is kept, so the new PagingData shares the source's receiver.
 */
fun <T : Any, R : Any> PagingData<T>.map(transform: suspend (T) -> R): PagingData<R> {
  return PagingData(
      flow = flow.map { it.map(transform) },
      receiver = receiver
  )
}
