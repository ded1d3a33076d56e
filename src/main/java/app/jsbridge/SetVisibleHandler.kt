/*
 * Shows or hides the host's navigation using the required "show" param; getBoolean also accepts
 * "true" or "false" strings.
 */
package app.jsbridge

import org.json.JSONObject

class SetVisibleHandler(private val context: JsBridgeContext) : JsHandler() {
    override fun handle(params: JSONObject, promise: Promise) {
        val isShow = params.getBoolean("show")
        context.host?.setNavigationVisible(isShow)
    }
}
