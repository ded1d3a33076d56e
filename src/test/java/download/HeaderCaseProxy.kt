package download

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

/**
 * Forwards to the stand-in and writes its response header names in their usual case
 * ("Content-Length"). The JDK's HTTP server sends them as "Content-length", and the JDK's
 * HttpURLConnection, unlike Android's, keeps a case-sensitive header map, where Aria looks the
 * length up under "Content-Length".
 */
class HeaderCaseProxy(private val targetPort: Int) {
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    val port: Int get() = server.localPort

    fun start(): HeaderCaseProxy {
        thread(isDaemon = true) {
            while (!server.isClosed) {
                val client = runCatching { server.accept() }.getOrNull() ?: break
                val upstream = Socket(InetAddress.getLoopbackAddress(), targetPort)
                thread(isDaemon = true) { runCatching { client.getInputStream().copyTo(upstream.getOutputStream()) } }
                thread(isDaemon = true) { runCatching { relay(BufferedInputStream(upstream.getInputStream()), client) } }
            }
        }
        return this
    }

    private fun relay(input: InputStream, client: Socket) {
        val out = client.getOutputStream()
        while (true) {
            val head = ByteArrayOutputStream()
            while (!head.toString(Charsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                val b = input.read()
                if (b < 0) { client.close(); return }
                head.write(b)
            }
            val lines = head.toString(Charsets.ISO_8859_1).trimEnd().split("\r\n")
            val fixed = lines.first() + "\r\n" + lines.drop(1).joinToString("") { line ->
                val name = line.substringBefore(':')
                name.split('-').joinToString("-") { it.replaceFirstChar(Char::uppercaseChar) } + line.substring(name.length) + "\r\n"
            } + "\r\n"
            out.write(fixed.toByteArray(Charsets.ISO_8859_1))
            val length = lines.firstOrNull { it.startsWith("Content-length:", true) }?.substringAfter(':')?.trim()?.toLong() ?: 0L
            repeat(length.toInt()) { out.write(input.read()) }
            out.flush()
        }
    }

    fun stop() = server.close()
}
