/*
 * Passes the page's required "color" string to the host's setNavigationTextColor; getString throws
 * when the key is missing.
 */
package app.jsbridge

import org.json.JSONObject

class SetBackgroundColorHandler(private val context: JsBridgeContext) : JsHandler() {
    override fun handle(params: JSONObject, promise: Promise) {
        val color = params.getString("color")
        context.host?.setNavigationTextColor(color)
    }
}
