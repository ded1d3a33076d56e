/*
 * Sets the host's title from the required "title" param; getString throws when it's missing.
 */
package app.jsbridge

import org.json.JSONObject

class SetTitleHandler(private val context: JsBridgeContext) : JsHandler() {
    override fun handle(params: JSONObject, promise: Promise) {
        val title = params.getString("title")
        context.host?.setTitle2(title)
    }
}
