package app.jsbridge

import org.json.JSONObject

/**
 * Runs one call from the page on the web view's thread: the handler registered under
 * [handlerName] gets [params] as a JSON object and a promise that answers [callbackId]. A name no
 * handler is registered under, params that are not a JSON object and a handler that throws are
 * answered with "failed", as the handlers answer their own failures.
 */
class JsExecuteTask(
    private val bridge: JsBridge,
    private val handlerName: String?,
    private val params: String?,
    private val callbackId: String?,
) : Runnable {

    override fun run() {
        val promise = JsCallback(bridge, callbackId ?: "")
        val handler = handlerName?.let { bridge.context.handlers[it] }
        if (handler == null) {
            promise.resolve("failed")
            return
        }
        try {
            handler.handle(if (params.isNullOrEmpty()) JSONObject() else JSONObject(params), promise)
        } catch (e: Exception) {
            promise.resolve("failed")
        }
    }
}
