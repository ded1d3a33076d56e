package com.norronex.network.http.base

import auth.AuthParamsProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import network.RequestInfoHolder
import network2.NetworkModule
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/**
 * Checks the request signature the way the backend does: oauth_signature is the Base64 HMAC-SHA1,
 * keyed by the oauth secret, of METHOD&enc(path)&enc(sorted enc(name)=enc(value) pairs).
 */
class RequestSigningTest {

    private val secret = "secret-9"

    private fun hmac(text: String): String {
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec(secret.toByteArray(), "HmacSHA1"))
        return Base64.getEncoder().encodeToString(mac.doFinal(text.toByteArray()))
    }

    private fun enc(text: String) =
        URLEncoder.encode(text, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~")

    private fun expectedSignature(method: String, path: String, params: Map<String, String>): String {
        val pairs = params.filterKeys { it != "oauth_signature" }.map { "${enc(it.key)}=${enc(it.value)}" }.sorted()
        return hmac("$method&${enc(path)}&${enc(pairs.joinToString("&"))}")
    }

    @Before
    fun registerProvider() {
        RequestInfoHolder.provider = object : AuthParamsProvider() {
            override fun getAuthSignature(signatureText: String) = hmac(signatureText)
            override fun generateSignatureTimestamp() = "1700000000"
            override fun getOauthToken() = "token-1"
            override fun getCurrentUserId() = "42"
            override fun getUserAgent() = "kakafm/test"
        }
    }

    @After
    fun clearProvider() {
        RequestInfoHolder.provider = null
    }

    @Test
    fun callbackPageIsSignedOverItsOwnQuery() {
        val params = mutableMapOf<String, Any?>()
        RequestUrl("/assemble/collections?assemble_id=7&cursor=a%20b").signatureParams(params)

        assertEquals("token-1", params["oauth_token"])
        assertEquals("1700000000", params["oauth_timestamp"])
        val sent = mapOf("assemble_id" to "7", "cursor" to "a b", "oauth_token" to "token-1", "oauth_timestamp" to "1700000000")
        assertEquals(expectedSignature("GET", "/assemble/collections", sent), params["oauth_signature"])
    }

    @Test
    fun interceptorSignsJsonBodyInAuthorizationHeader() {
        val received = arrayOfNulls<Map<String, String>>(1)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            received[0] = exchange.requestHeaders.mapValues { it.value.first() }.mapKeys { it.key.lowercase() }
            exchange.requestBody.readBytes()
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/user/follow"
            val body = """{"user_id":5,"name":"a b","ids":[1,2]}""".toRequestBody("application/json; charset=UTF-8".toMediaType())
            NetworkModule.okHttpClient.value.newCall(Request.Builder().url(url).post(body).build()).execute().close()
        } finally {
            server.stop(0)
        }

        val headers = received[0]!!
        assertEquals("kakafm/test", headers["user-agent"])
        val oauth = headers["authorization"]!!.removePrefix("OAuth ").split(",").associate {
            it.substringBefore('=').trim() to URLDecoder.decode(it.substringAfter('=').trim().removeSurrounding("\""), "UTF-8")
        }
        assertEquals("token-1", oauth["oauth_token"])
        // The JSON body's scalar fields are signed; arrays and objects are not.
        val sent = mapOf("user_id" to "5", "name" to "a b") + oauth
        assertEquals(expectedSignature("POST", "/user/follow", sent), oauth["oauth_signature"])
    }
}
