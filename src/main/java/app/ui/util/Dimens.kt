package app.ui.util

import android.content.Context
import android.content.res.Resources

/** [dp] in pixels at this context's density, rounded to nearest: 10 dp at 2.75 gives 28. */
fun Context.dpToPx(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

/** The same, at the display's density, for callers without a context. */
fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
