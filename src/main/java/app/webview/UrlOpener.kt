package app.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import app.ui.util.ViewFinder
import com.norronex.toolkit.App

/**
 * url opener for webview
 */
object UrlOpener {
    /**
     * open the url with an ACTION_VIEW intent
     *
     * @param context context to start the activity from
     * @param uri     target url
     * @return mark if the url was open
     */
    @JvmStatic
    fun openIntent(context: Context, uri: String): Boolean {

        if(TextUtils.isEmpty(uri)) return false

        try {
            val uri = Uri.parse(uri)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            return true
        } catch (e: Exception) {
            e.printStackTrace()

        }
        return false
    }

    fun openOuterUrl(target: String): Boolean {
        if(TextUtils.isEmpty(target)) return false

        // The offline URL (kakafm://openweb?outer=true&webpath=...) opens its decoded page below.
        if ((target.contains("outer%3dtrue",true) || target.contains("outer=true",true)) && !target.startsWith("kakafm://openweb?")
        ) {
            return openIntent(App.INSTANCE, target)
        }


        var uri = ViewFinder.parseUri(target)?: return false
        if ("true" == ViewFinder.getQueryParameter(uri, "outer") && target.startsWith("kakafm://openweb?")) {
            var keyUrl = ViewFinder.getQueryParameter(uri, "webpath") ?: ""
            if (!TextUtils.isEmpty(keyUrl)) {
                val offlineUrl = try {
                    String(Base64.decode(keyUrl, Base64.DEFAULT), Charsets.UTF_8)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                    return false
                }
                return openIntent(App.INSTANCE, offlineUrl)
            }
        }


        return false
    }
}
