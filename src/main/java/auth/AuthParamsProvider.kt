package auth

import com.norronex.toolkit.json.JsonHelper
import java.net.URLDecoder
import java.util.TreeMap

/**
 * Supplies what identifies and signs a request: the user agent and oauth token (headers), and the
 * signature parameters.
 */
abstract class AuthParamsProvider {

    /** Signature of signatureText, keyed by the secret of the signed-in user. */
    abstract fun getAuthSignature(signatureText: String): String

    abstract fun generateSignatureTimestamp(): String

    abstract fun getOauthToken(): String

    abstract fun getCurrentUserId(): String

    abstract fun getUserAgent(): String

    /**
     * Adds oauth_token, timestamp and sign to params. sign is getAuthSignature of "k1=v1&k2=v2…":
     * every parameter the request sends (params, and the query of an api that carries one) but
     * sign, sorted by name; strings as they are, other values in their JSON form.
     */
    fun signatureParams(api: String, params: MutableMap<String, Any?>) {
        params["oauth_token"] = getOauthToken()
        params["timestamp"] = generateSignatureTimestamp()
        val signed = TreeMap<String, String>()
        for (pair in api.substringAfter('?', "").split('&')) {
            if (pair.isEmpty()) continue
            signed[URLDecoder.decode(pair.substringBefore('='), "UTF-8")] =
                URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
        }
        for ((key, value) in params) {
            if (value != null) signed[key] = value as? String ?: JsonHelper.gson.toJson(value)
        }
        params["sign"] = getAuthSignature(signed.entries.joinToString("&") { "${it.key}=${it.value}" })
    }
}
