/*
 * Small UI helpers: argument checks, JSON-to-Bundle conversion, dp/px conversion, WebView feature
 * lookup, hint propagation for input connections, dialog color resolution, clamping and toast
 * display. The navigation and status bar heights are read from system dimension resources and
 * cached in CountDownState fields; the status bar value is also persisted in AppPrefs so a new
 * process can skip the lookup. Both showToast overloads branch on API 25. On that level they show
 * an SmToast delegate. On other levels they inflate a custom layout into a plain Toast and pass it
 * to LanviVio.installHook before showing it. Both swallow exceptions from show.
 */
package app.ui.util

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.WithHint
import app.kvstore.AppPrefs
import app.text.CountDownState
import app.lanvivio.LanviVio
import androidx.core.content.ContextCompat as ContextColors
import com.norronex.toolkit.App
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog
import androidx.webkit.internal.WebViewFeatureInternal as BuiltinFeature
import androidx.webkit.internal.ConditionallySupportedFeature as Feature
import fm.kaka.android.R
import org.json.JSONException
import org.json.JSONObject
import toast.SmToast
import java.util.HashSet

object AppUtils {
  /**
   * Throws IllegalArgumentException carrying errorMessage when expression is false, and returns
   * normally otherwise.
   */
  fun checkArgument(
    expression: Boolean,
    errorMessage: String
  ) {
    if (!expression) {
      throw IllegalArgumentException(errorMessage)
    }
  }

  /**
   * Copies each top-level key of json into a new Bundle by its runtime type. A JSONException stops
   * the copy, but the partly filled bundle is still returned. JSONArray values and JSONObject.NULL
   * match no branch of the when and are dropped.
   */
  fun jsonToBundle(json: JSONObject): Bundle {
    val bundle = Bundle()
    try {
      val keys = json.keys()
      while (keys.hasNext()) {
        val key = keys.next()
        val value: Any = json[key]
        // Nested objects become nested bundles; values of other types are skipped.
        when (value) {
          is String ->
            bundle.putString(key, value)
          is Int ->
            bundle.putInt(key, value)
          is Long ->
            bundle.putLong(key, value)
          is Boolean ->
            bundle.putBoolean(key, value)
          is Float ->
            bundle.putFloat(key, value)
          is Double ->
            bundle.putDouble(key, value)
          is JSONObject ->
            bundle.putBundle(key, jsonToBundle(value))
        }
      }
    } catch (e: JSONException) {
      e.printStackTrace()
    }
    return bundle
  }

  /**
   * Adding 0.5 before truncating rounds positive results to the nearest pixel. For example, 10dp
   * at density 2.75 gives 27.5 + 0.5 = 28.
   */
  fun dpToPx(
    context: Context,
    dp: Float
  ): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

  /**
   * Gathers every internal WebView feature whose public name equals feature. Returns true if any
   * of them is supported on this device and false if none is. Throws RuntimeException when no
   * feature has that name.
   */
  fun isFeatureEnabled(feature: String): Boolean {
    val features: MutableSet<Feature> = HashSet()
    for (entry in BuiltinFeature.values()) {
      features.add(entry)
    }
    val enabledFeatures: MutableSet<Feature> = HashSet()
    for (ext in features) {
      if (ext.publicFeatureName == feature) {
        enabledFeatures.add(ext)
      }
    }
    if (enabledFeatures.isEmpty()) {
      throw RuntimeException("Unknown feature $feature")
    }
    for (featureFlag in enabledFeatures) {
      if (featureFlag.isSupported()) {
        return true
      }
    }
    return false
  }

  /**
   * True only for a non-null map with at least one entry.
   */
  fun isNotEmptyMap(map: Map<*, *>?) = !(map == null || map.isEmpty())

      /**
       * The value is cached after the first positive lookup. While the cache is not positive,
       * every read repeats the resource lookup. If the system defines no navigation_bar_height
       * dimen, the stored non-positive value is returned.
       */
      val navigationBarHeight: Int
        get() {
          if (CountDownState.maxValue > 0) return CountDownState.maxValue
          val resourceId = App.INSTANCE.resources.getIdentifier(
              "navigation_bar_height", "dimen", "android"
          )
          if (resourceId > 0) {
            CountDownState.maxValue =
                App.INSTANCE.resources.getDimensionPixelSize(resourceId)
          }
          return CountDownState.maxValue
        }

  /**
   * Runs only when a connection exists and editorInfo has no hint yet. Walks up the view's parents
   * to the first WithHint ancestor and copies its hint into editorInfo. The connection is returned
   * unchanged.
   */
  fun applyHintText(
    connection: InputConnection?,
    editorInfo: EditorInfo,
    view: View
  ): InputConnection? {
    if (connection != null && editorInfo.hintText == null) {
      var parent = view.parent
      // The walk stops at the first parent that is not a View, such as the root's ViewParent,
      // leaving the hint unset.
      while (parent is View) {
        if (parent is WithHint) {
          editorInfo.hintText = parent.hint
          break
        } else {
          parent = parent.getParent()
        }
      }
    }
    return connection
  }

  /**
   * With attr given, reads that theme attribute from the dialog's context. A result of 0 (unset,
   * or fully transparent black) is replaced by fallbackColor when one is supplied. Without attr,
   * fallback is resolved as a color resource id, and a null fallback is passed as id 0.
   */
  fun resolveColor(
    dialog: BottomDialog,
    fallback: Int?,
    attr: Int? = null,
    fallbackColor: (() -> Int)? = null
  ): Int {
    val context = dialog.context

    var color: Int
    if (attr != null) {
      val a = context.theme.obtainStyledAttributes(intArrayOf(attr))
      try {
        color = a.getColor(0, 0)
        if (color == 0 && fallbackColor != null) {
          color = fallbackColor.invoke()
        }
      } finally {
        a.recycle()
      }
    } else {
      color = ContextColors.getColor(
          context, fallback ?: 0
      )
    }
    return color
  }

      /**
       * Checks the in-memory cache first, then the value persisted in AppPrefs, then the system
       * status_bar_height dimen. A value found in the system dimen is written to both stores, so
       * later reads skip the resource lookup.
       */
      val statusBarHeight: Int
        get() {
          if (CountDownState.lastValue > 0) return CountDownState.lastValue

          if (AppPrefs.statusBarHeightStore > 0) {
            CountDownState.lastValue = AppPrefs.statusBarHeightStore
            return CountDownState.lastValue
          }

          val resourceId = App.INSTANCE.resources.getIdentifier(
              "status_bar_height", "dimen", "android"
          )
          if (resourceId > 0) {
            val dimen = App.INSTANCE.resources.getDimensionPixelSize(resourceId)
            AppPrefs.statusBarHeightStore = dimen
            CountDownState.lastValue = dimen
          }
          return CountDownState.lastValue
        }

  /**
   * On API 25 (N_MR1), shows the text through SmToast's delegate. On other levels, inflates
   * framework_view_smtoast, sets the message and shows it as a short custom-view Toast. Exceptions
   * from show are swallowed, so a failure shows nothing instead of crashing.
   */
  @JvmStatic
  fun showToast(resId: Int) {
    if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1)) {
      val toast =
          SmToast.makeSmToast(
              App.INSTANCE,
              App.INSTANCE.resources.getText(resId),
              0
          )
      try {
        toast.delegate.show()
      } catch (e: Exception) {
        // ignored
      }
    } else {
      val c = App.INSTANCE
      val str = c.resources.getString(resId)
      val inflater = LayoutInflater.from(c)
      var mainView: View? = inflater.inflate(R.layout.framework_view_smtoast, null)
      var textView: TextView? = null
      textView = if (mainView != null) mainView.findViewById<TextView>(
          R.id.tv_message_frawork_view_smtoast
      ) else null
      if (textView != null) {
        // A null string from getString is shown as empty text.
        textView.setText(
            if (str != null) str else ""
        )
      }
      val mToast = Toast(c)
      mToast.setDuration(Toast.LENGTH_SHORT)
      mToast.setView(mainView)
      LanviVio.installHook(mToast)
      try {
        mToast.show()
      } catch (e: Exception) {
        // ignored
      }
    }
  }

  @JvmStatic
  fun showToast(str: String?) {
    // A null message shows nothing on any API level.
    if (str == null) return
    if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1)) {
      val toast = SmToast.makeSmToast(App.INSTANCE, str, 0)
      try {
        toast.delegate.show()
      } catch (e: Exception) {
        // ignored
      }
    } else {
      // Same custom-layout path as the resource overload, using the given text directly.
      val c = App.INSTANCE
      val inflater = LayoutInflater.from(c)
      var mainView: View? = inflater.inflate(R.layout.framework_view_smtoast, null)
      var textView: TextView? = null
      textView = if (mainView != null) mainView.findViewById<TextView>(
          R.id.tv_message_frawork_view_smtoast
      ) else null
      if (textView != null) {
        textView.setText(str)
      }
      val mToast = Toast(c)
      mToast.setDuration(Toast.LENGTH_SHORT)
      mToast.setView(mainView)
      LanviVio.installHook(mToast)
      try {
        mToast.show()
      } catch (e: Exception) {
        // ignored
      }
    }
  }

  /**
   * The lower bound is checked first. So when min exceeds max, value 5 with min 10 and max 3
   * returns 10.
   */
  fun clamp(
    value: Int,
    min: Int,
    max: Int
  ): Int {
    if (value < min) return min
    if (value > max) return max
    return value
  }
}
