/*
 * Asks the host page view to start login; the promise settles, with "failed", only if that call
 * throws.
 */
package app.jsbridge

import org.json.JSONObject

class DismissHandler(private val context: JsBridgeContext) : JsHandler() {

    override fun handle(params: JSONObject, promise: Promise) {
        try {
            context.host?.startLogin()
        } catch (e: Exception) {
            promise.resolve("failed")
        }
    }

}
