/*
 * Rewrites each outgoing request. It sets a User-Agent and, when there is a token, collects every
 * query, form and top-level JSON field, adds the token and a timestamp, signs them, and sends the
 * result as an OAuth header.
 */
package interceptor

import auth.AuthParamsProvider
import com.google.gson.JsonParser
import network.RequestInfoHolder
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Adds the client's identity to every API call: the User-Agent, and once signed in an
 * "Authorization: OAuth" header (oauth_token, oauth_timestamp, oauth_signature) signed over the
 * request's query, form or JSON body fields. A request that carries its own oauth_signature
 * (signature params) gets no header.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Without a registered provider the request goes out untouched, with no User-Agent either.
        val provider = RequestInfoHolder.provider ?: return chain.proceed(chain.request())
        val request = chain.request()
        val builder = request.newBuilder().header("User-Agent", provider.getUserAgent())
        val token = provider.getOauthToken()
        if (token.isNotEmpty()) {
            val params = LinkedHashMap<String, MutableList<String>>()
            for (name in request.url.queryParameterNames) {
                // A query name that has no value is signed as an empty string.
                params.getOrPut(name) { mutableListOf() }.addAll(request.url.queryParameterValues(name).map { it ?: "" })
            }
            val body = request.body
            if (body is FormBody) {
                for (i in 0 until body.size) params.getOrPut(body.name(i)) { mutableListOf() }.add(body.value(i))
            } else if (body != null && body.contentType()?.subtype == "json") {
                val buffer = Buffer()
                body.writeTo(buffer)
                val json = JsonParser.parseString(buffer.readUtf8())
                if (json.isJsonObject) {
                    for ((name, value) in json.asJsonObject.entrySet()) {
                        // Only primitive fields are signed; nested objects, arrays and JSON null
                        // are skipped.
                        if (value.isJsonPrimitive) params.getOrPut(name) { mutableListOf() }.add(value.asString)
                    }
                }
            }
            if (!params.containsKey("oauth_signature")) {
                val oauth = linkedMapOf("oauth_token" to token, "oauth_timestamp" to provider.generateSignatureTimestamp())
                // The token and timestamp join the signed fields, so the signature covers them
                // too.
                oauth.forEach { (name, value) -> params.getOrPut(name) { mutableListOf() }.add(value) }
                oauth["oauth_signature"] = provider.sign(request.method, request.url.toUri().path, params)
                // The signature goes only into the header, for example OAuth oauth_token="…",
                // oauth_timestamp="…", oauth_signature="…", with each value encoded.
                builder.header("Authorization", "OAuth " + oauth.entries.joinToString(", ") {
                    "${it.key}=\"${AuthParamsProvider.encode(it.value)}\""
                })
            }
        }
        return chain.proceed(builder.build())
    }
}
