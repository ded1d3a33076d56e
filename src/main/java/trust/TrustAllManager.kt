/*
 * Wraps the platform's default X509 trust manager. Both checks reject an empty chain or an empty
 * auth type with a CertificateException, then defer to the default manager, which is built on
 * first use.
 */
package trust

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TrustAllManager : X509TrustManager {
    // platform default trust manager that does the actual chain validation
    private val defaultTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the system's default trust anchors.
        factory.init(null as KeyStore?)
        // first() throws NoSuchElementException if the factory offers no X509TrustManager.
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    @Throws(CertificateException::class)
    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
        if (chain.isEmpty() || authType.isEmpty()) throw CertificateException("Empty client certificate chain or auth type")
        defaultTrustManager.checkClientTrusted(chain, authType)
    }

    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
        if (chain.isEmpty() || authType.isEmpty()) throw CertificateException("Empty server certificate chain or auth type")
        defaultTrustManager.checkServerTrusted(chain, authType)
    }

    /**
     * Returns an empty array rather than the default manager's issuers.
     */
    override fun getAcceptedIssuers(): Array<X509Certificate> { return arrayOf() }
}
