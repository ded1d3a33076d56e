package app.dialog.util

import android.view.View
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.MaterialDialog

object DialogViews {
    /**
     * Shows [shown], rounds the corners of [rounded] ([radius] in dp, or [radiusRes] unless bit 2
     * of [defaults] says to leave it out) and returns the custom view of [viewOf].
     */
    @JvmStatic
    fun showWithCornerRadius(
        shown: MaterialDialog,
        radius: Float,
        rounded: MaterialDialog,
        radiusRes: Int?,
        defaults: Int,
        viewOf: MaterialDialog
    ): View {
        shown.show()
        rounded.cornerRadius(radius, if (defaults and 2 != 0) null else radiusRes)
        return viewOf.getCustomView()
    }
}
