/*
 * Shows the page's required "message" param as a toast and leaves the promise unsettled.
 */
package app.jsbridge

import app.ui.util.AppUtils
import org.json.JSONObject

class ShowToastHandler : JsHandler() {
    override fun handle(params: JSONObject, promise: Promise) {
        val message = params.getString("message")
        AppUtils.showToast(message)
    }
}
