package app.jsbridge

import android.app.Activity
import org.json.JSONObject

class JsBridgeContext(val activity: Activity?, val host: WebPageView?) {
    val handlers = HashMap<String, JsHandler>()

    // Returns null when the key is missing or not readable as a string
    fun optString(json: JSONObject, key: String?): String? {
        return try {
            json.getString(key)
        } catch (e: Exception) {
            null
        }
    }
}
