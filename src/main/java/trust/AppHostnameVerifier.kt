package trust

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession
import okhttp3.internal.tls.OkHostnameVerifier

/**
 * Checks that the server certificate names the host, as OkHttp does by default.
 */
object AppHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String, session: SSLSession): Boolean =
        OkHostnameVerifier.verify(hostname, session)
}
