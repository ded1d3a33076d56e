/*
 * Forwards page start and page finish events to optional lambda listeners and decides which
 * navigations the WebView handles itself. A URL that UrlOpener opens in another app, or any URL
 * starting with the custom scheme, is consumed. Other URLs fall back to the default client
 * behaviour.
 */
package app.webview

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat
import app.router.SchemeRouter

class PageLoadClient(context: Context) : WebViewClientCompat(){
    public var pageStartedListener: (()->Unit)? = null
    public var pageFinishedListener: (()->Unit) ? = null

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        pageFinishedListener?.invoke()

    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        pageStartedListener?.invoke()
    }

    /**
     * 特别处理webview跳转问题
     * kakafm开头的url交由SchemeRouter处理
     */
   override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        var target = request.url.toString()
        //url参数中带outer=true时交给外部应用打开
        if (UrlOpener.openOuterUrl(target)
        ) {
            // Returning true stops the WebView from loading the URL itself.
            return true
        }

        // The URL is consumed even when handleSchema returns false, so a custom-scheme URL is
        // never loaded in the page.
        if(target.isNotEmpty() && target.startsWith("kakafm")){
            SchemeRouter.handleSchema(target)
            return true
        }

        return super.shouldOverrideUrlLoading(view!!, request!!)

    }


}
