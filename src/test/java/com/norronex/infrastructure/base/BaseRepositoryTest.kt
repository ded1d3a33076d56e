/*
 * Runs real repositories against a JDK HttpServer on a free loopback port that records each
 * request and replies with a queued body. Before each repository call, a test pushes exactly one
 * JSON answer onto answers. The handler merges query parameters and top-level primitive JSON body
 * fields into one sorted map and queues a Received. The test then takes that Received and checks
 * it, recomputing the OAuth HMAC-SHA1 signature with the same SECRET that the installed
 * AuthParamsProvider signs with.
 */
package com.norronex.infrastructure.base

import auth.AuthParamsProvider
import com.google.gson.JsonParser
import com.norronex.main.booklist.BookListRepository
import com.norronex.main.interest.InterestSetRepository
import com.norronex.user.model.FollowRepository
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Base64
import java.util.TreeMap
import java.util.concurrent.LinkedBlockingQueue
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import network.RequestInfoHolder
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test

/**
 * Real repositories against a server on 127.0.0.1 that checks what the client sends the way the
 * backend does: parameters, headers and the OAuth 1.0 HMAC-SHA1 signature (RFC 5849 base string).
 */
class BaseRepositoryTest {

    /**
     * One recorded request: params holds query and body fields together, and header names are
     * lowercased.
     */
    class Received(val method: String, val path: String, val params: Map<String, String>, val headers: Map<String, String>) {
        /** The oauth_* fields of an "Authorization: OAuth" header. */
        val oauthHeader: Map<String, String>
            get() = headers["authorization"]?.removePrefix("OAuth ")?.split(",")?.associate {
                // Splits on commas and keeps everything after the first '=', unquoted and
                // URL-decoded, so `OAuth oauth_token="token-1", oauth_timestamp="1700000000"`
                // gives {oauth_token=token-1, oauth_timestamp=1700000000}; with no Authorization
                // header the map is empty.
                it.substringBefore('=').trim() to URLDecoder.decode(it.substringAfter('=').trim().removeSurrounding("\""), "UTF-8")
            } ?: emptyMap()
    }

    companion object {
        /**
         * Signs on both sides: the provider signs the client's base string with it, and
         * assertSigned signs its own rebuilt base string, so the two match only if the client
         * built the base string the same way.
         */
        private const val SECRET = "secret-9"
        private lateinit var server: HttpServer
        /**
         * Blocking queues, because the handler runs on the server's thread while the test thread
         * blocks in take() until the request has been recorded.
         */
        private val answers = LinkedBlockingQueue<String>()
        private val received = LinkedBlockingQueue<Received>()

        /**
         * Base64 of HMAC-SHA1 over the UTF-8 bytes of text, keyed with SECRET.
         */
        private fun hmac(text: String): String {
            val mac = Mac.getInstance("HmacSHA1")
            mac.init(SecretKeySpec(SECRET.toByteArray(), "HmacSHA1"))
            return Base64.getEncoder().encodeToString(mac.doFinal(text.toByteArray()))
        }

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Port 0 lets the OS choose a free port, which is read back when the base URL is set.
            server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            server.createContext("/") { exchange ->
                val params = TreeMap<String, String>()
                // Empty segments from "&&" are dropped, and a pair without '=' gets an empty
                // value, so "a=1&&b" gives a=1 and b="".
                exchange.requestURI.rawQuery?.split('&')?.filter { it.isNotEmpty() }?.forEach {
                    params[URLDecoder.decode(it.substringBefore('='), "UTF-8")] = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
                }
                val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
                if (body.isNotEmpty()) {
                    // Only primitives are kept, so nested objects and arrays never reach params,
                    // and a body field replaces a query parameter of the same name because it is
                    // put later; a body that is not a JSON object throws here.
                    JsonParser.parseString(body).asJsonObject.entrySet().forEach { (k, v) ->
                        if (v.isJsonPrimitive) params[k] = v.asString
                    }
                }
                // Only the first value of each header is kept; keys are lowercased so tests look
                // up "user-agent" and "authorization" whatever case they arrive in.
                received.add(Received(exchange.requestMethod, exchange.requestURI.path, params,
                    exchange.requestHeaders.mapValues { it.value.first() }.mapKeys { it.key.lowercase() }))
                // poll() does not wait, so a request with no queued answer makes !! throw inside
                // the handler; each request uses up one answer.
                val answer = answers.poll()!!.toByteArray()
                // The status is 200 even for error answers, so the client can only tell failure
                // from the code field in the JSON.
                exchange.sendResponseHeaders(200, answer.size.toLong())
                exchange.responseBody.use { it.write(answer) }
            }
            server.start()
            // Set only after start(), so the port is known; the trailing slash ends the base URL.
            System.setProperty("app.api.url", "http://127.0.0.1:${server.address.port}/")
            // Fixed token and timestamp make every signature deterministic and let assertSigned
            // check them by value.
            RequestInfoHolder.provider = object : AuthParamsProvider() {
                override fun getAuthSignature(signatureText: String) = hmac(signatureText)
                override fun generateSignatureTimestamp() = "1700000000"
                override fun getOauthToken() = "token-1"
                override fun getCurrentUserId() = "42"
                override fun getUserAgent() = "kakafm/test"
            }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Clears the provider and the property, so later test classes do not inherit this
            // server's settings.
            server.stop(0)
            RequestInfoHolder.provider = null
            System.clearProperty("app.api.url")
        }
    }

    /**
     * Turns URLEncoder's form encoding into RFC 3986 style: "a b*~" becomes "a%20b%2A~" rather
     * than "a+b*%7E".
     */
    private fun enc(text: String) =
        URLEncoder.encode(text, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~")

    /** The server's check: oauth_signature is the HMAC of METHOD&enc(path)&enc(sorted pairs). */
    private fun assertSigned(req: Received, params: Map<String, String>) {
        assertEquals("token-1", params["oauth_token"])
        assertEquals("1700000000", params["oauth_timestamp"])
        // Drops oauth_signature, encodes each key and value, and sorts the "k=v" strings; for the
        // GET below the base string starts "GET&%2Fassemble%2Fcollections&assemble_id%3D7%26".
        val pairs = params.filterKeys { it != "oauth_signature" }.map { "${enc(it.key)}=${enc(it.value)}" }.sorted()
        assertEquals(hmac("${req.method}&${enc(req.path)}&${enc(pairs.joinToString("&"))}"), params["oauth_signature"])
    }

    @Test
    fun signedGetWithErrorCodeThrowsNetworkException() = runBlocking {
        // A non-zero code in the answer must surface as NetworkException carrying that code and
        // message.
        answers.add("""{"code":40101,"message":"sign mismatch"}""")
        try {
            BookListRepository(7).request()
            fail("an answer with a non-zero code must throw")
        } catch (e: NetworkException) {
            assertEquals(40101, e.code)
            assertEquals("sign mismatch", e.message)
        }
        // The request is recorded even though its answer was an error, so it can still be checked.
        val req = received.take()
        assertEquals("GET", req.method)
        assertEquals("/assemble/collections", req.path)
        assertEquals("7", req.params["assemble_id"])
        assertSigned(req, req.params)
        assertEquals("kakafm/test", req.headers["user-agent"])
        // A signed GET carries its OAuth fields in the query, not in an Authorization header.
        assertEquals(null, req.headers["authorization"])
    }

    @Test
    fun callbackPageIsFetchedAndSignedWithItsOwnQuery() = runBlocking {
        answers.add("""{"code":0,"message":"ok","data":{"assemble_id":7,"title":"List","callback":"/assemble/collections?assemble_id=7&cursor=3"}}""")
        // The callback's query is sent as parameters, so cursor=2 goes out, and the path is signed
        // without the query; the answer's own callback (cursor=3) is returned untouched in data.
        val rsp = BookListRepository(callback = "/assemble/collections?assemble_id=7&cursor=2").request()
        assertTrue(rsp.isSuccess)
        assertEquals("/assemble/collections?assemble_id=7&cursor=3", rsp.data?.callback)
        val req = received.take()
        assertEquals("/assemble/collections", req.path)
        assertEquals("2", req.params["cursor"])
        assertSigned(req, req.params)
    }

    @Test
    fun signedPostSendsJsonBody() = runBlocking {
        answers.add("""{"code":0,"message":"ok"}""")
        assertTrue(InterestSetRepository("3,4").request().isSuccess)
        val req = received.take()
        assertEquals("POST", req.method)
        assertEquals("/user/preferences", req.path)
        // The POST's fields arrive in the JSON body, which the handler merged into params, so the
        // signature is checked over body fields as if they were query parameters.
        assertEquals("3,4", req.params["preference_ids"])
        assertSigned(req, req.params)
    }

    @Test
    fun unsignedRequestOfSignedInUserCarriesOauthHeader() = runBlocking {
        answers.add("""{"code":0,"message":"ok"}""")
        assertTrue(FollowRepository(5).request().isSuccess)
        val req = received.take()
        assertEquals("POST", req.method)
        assertEquals("/user/follow", req.path)
        assertEquals("5", req.params["user_id"])
        // This request carries no signature in its parameters; its OAuth fields, signature
        // included, come from the Authorization header and are merged in before the check.
        assertEquals(null, req.params["oauth_signature"])
        assertSigned(req, req.params + req.oauthHeader)
    }
}
