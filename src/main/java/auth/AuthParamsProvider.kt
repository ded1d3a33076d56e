package auth

import com.norronex.toolkit.json.JsonHelper
import java.net.URLDecoder
import java.net.URLEncoder
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Supplies what identifies and signs a request: the user agent, the oauth token and an OAuth 1.0
 * HMAC signature (getAuthSignature, keyed by the secret the login handed out).
 */
abstract class AuthParamsProvider {

    /** Signature of signatureText, keyed by the secret of the signed-in user. */
    abstract fun getAuthSignature(signatureText: String): String

    abstract fun generateSignatureTimestamp(): String

    abstract fun getOauthToken(): String

    abstract fun getCurrentUserId(): String

    abstract fun getUserAgent(): String

    /**
     * The oauth_signature of a request: getAuthSignature of the base string
     * METHOD&enc(path)&enc(pairs), where pairs are enc(name)=enc(value) of every parameter but
     * oauth_signature, sorted and joined with & (RFC 5849, 3.4.1; enc is RFC 3986 encoding).
     */
    fun sign(method: String, path: String, params: Map<String, List<String>>): String {
        val pairs = params.filterKeys { it != "oauth_signature" }
            .flatMap { (name, values) -> values.map { "${encode(name)}=${encode(it)}" } }
            .sorted()
        return getAuthSignature("${method.uppercase()}&${encode(path)}&${encode(pairs.joinToString("&"))}")
    }

    /**
     * Adds oauth_token, oauth_timestamp and oauth_signature to the parameters of a request sent to
     * api with method. The signature covers the parameters as the server reads them: the query of
     * api, strings as they are, numbers and booleans as JSON writes them; lists and objects are
     * left out.
     */
    fun signatureParams(method: String, api: String, params: MutableMap<String, Any?>) {
        params["oauth_token"] = getOauthToken()
        params["oauth_timestamp"] = generateSignatureTimestamp()
        val signed = LinkedHashMap<String, MutableList<String>>()
        for (pair in api.substringAfter('?', "").split('&')) {
            if (pair.isEmpty()) continue
            signed.getOrPut(URLDecoder.decode(pair.substringBefore('='), "UTF-8")) { mutableListOf() }
                .add(URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8"))
        }
        for ((name, value) in params) {
            val text = when (value) {
                is String -> value
                is Number, is Boolean, is Char -> JsonHelper.gson.toJson(value)
                else -> null
            } ?: continue
            signed.getOrPut(name) { mutableListOf() }.add(text)
        }
        val path = "http://host/".toHttpUrl().resolve(api.trim())?.toUri()?.path ?: api
        params["oauth_signature"] = sign(method, path, signed)
    }

    companion object {
        /** RFC 3986 percent-encoding: only A-Z a-z 0-9 - . _ ~ stay as they are. */
        @JvmStatic
        fun encode(text: String): String =
            URLEncoder.encode(text, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~")
    }
}
