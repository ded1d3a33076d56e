/*
 * Promise handed to handlers for one page request. Settling it posts a JsCallbackTask with the
 * callback id and the code to the bridge's WebView, using status 0 for resolve and 1 for reject.
 * Both methods dereference the WebView with !!, so the bridge must have one.
 */
package app.jsbridge

class JsCallback(private val bridge: JsBridge, private val callbackId: String) : JsHandler.Promise() {

    override fun resolve(code: String) {
        bridge.webView!!.post(
            JsCallbackTask(
                bridge,
                callbackId,
                code,
                0
            )
        )
    }

    override fun reject(code: String) {
        bridge.webView!!.post(
            JsCallbackTask(
                bridge,
                callbackId,
                code,
                1
            )
        )
    }
}
