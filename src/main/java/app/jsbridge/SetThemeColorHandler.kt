/*
 * Passes the page's required "color" string to the host's setNavigationColor; getString throws
 * when it's absent.
 */
package app.jsbridge

import org.json.JSONObject

class SetThemeColorHandler(private val context: JsBridgeContext) : JsHandler() {
    override fun handle(params: JSONObject, promise: Promise) {
        val color = params.getString("color")
        context.host?.setNavigationColor(color)
    }
}
