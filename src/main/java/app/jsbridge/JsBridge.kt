/*
 * Gives page JavaScript a single entry point: each call is wrapped in a JsExecuteTask and posted
 * to the WebView's thread, away from the JavaScript binder thread.
 */
package app.jsbridge

import android.webkit.JavascriptInterface
import android.webkit.WebView

class JsBridge(
    val webView: WebView?,
    val context: JsBridgeContext,
    val namespace: String?,
) {

    @JavascriptInterface
    fun execute(handlerName: String?, params: String?, callbackId: String?) {
        // With no WebView, the call is dropped without any reply.
        webView?.post(JsExecuteTask(this, handlerName, params, callbackId))
    }
}
