package app.jsbridge

import org.json.JSONObject

/**
 * Hands an answer back to the page: calls window.onJsCallback(callbackId, result, status), with
 * the id and result as JavaScript strings.
 */
class JsCallbackTask(
    private val bridge: JsBridge,
    private val callbackId: String,
    private val result: String,
    private val status: Int,
) : Runnable {

    override fun run() {
        val script = "window.onJsCallback(${JSONObject.quote(callbackId)},${JSONObject.quote(result)},$status)"
        bridge.webView?.evaluateJavascript(script, null)
    }
}
