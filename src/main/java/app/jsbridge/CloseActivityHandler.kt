/*
 * Finishes the bridge context's activity if one is attached, without ever settling the promise.
 */
package app.jsbridge

import org.json.JSONObject

class CloseActivityHandler(private val context: JsBridgeContext) : JsHandler() {

    override fun handle(params: JSONObject, promise: Promise) {
        context.activity?.finish()
    }
}
