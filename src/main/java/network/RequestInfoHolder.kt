package network

import auth.AuthParamsProvider

/**
 * The request identity provider the application registers at start; the OkHttp interceptor and
 * the signed requests read it.
 */
object RequestInfoHolder {
    @JvmStatic
    var provider: AuthParamsProvider? = null
}
