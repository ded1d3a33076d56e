/*
 * Builds the main OkHttpClient with a TLS socket factory and hostname verifier when the SSL
 * context can be set up, a request interceptor, and 60-second read and write timeouts.
 * NetworkModule.okHttpClient calls it once, lazily.
 */
package network2

import interceptor.RequestInterceptor
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import okhttp3.OkHttpClient
import trust.AppHostnameVerifier
import trust.TrustAllManager

object OkHttpClientProvider : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val trustAllManager = TrustAllManager()
        // 生成SSLSocketFactory
        var sslSocketFactory: SSLSocketFactory? = null
        // If SSLContext creation or init throws, the stack trace is printed and sslSocketFactory
        // stays null, so the builder keeps its default socket factory and hostname verifier.
        try {
            // create ssl socket factory with our trust manager
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager>(trustAllManager), SecureRandom())
            sslSocketFactory = sslContext.socketFactory
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        if (sslSocketFactory != null) {
            builder.sslSocketFactory(sslSocketFactory, trustAllManager)
            builder.hostnameVerifier(AppHostnameVerifier)
        }

        // add interceptor
        builder.addInterceptor(RequestInterceptor())
        // timeout
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS)
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS)
        return builder.build()
    }
}
