package app.jsbridge

import org.json.JSONObject

/**
 * A bridge action a page can call by name. [handle] gets the call's params and the promise that
 * answers the page; a handler that has nothing to report leaves the promise unanswered.
 */
abstract class JsHandler {

    abstract fun handle(params: JSONObject, promise: Promise)

    /** The answer to one call: resolve reports with status 0, reject with status 1. */
    abstract class Promise {
        abstract fun resolve(code: String)

        abstract fun reject(code: String)
    }
}
