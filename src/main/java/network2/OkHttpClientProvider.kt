package network2

import interceptor.RequestInterceptor
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import mm.b0_2
import nm.c_2
import okhttp3.internal.platform.f_2
import trust.AppHostnameVerifier
import trust.TrustAllManager

object OkHttpClientProvider : () -> b0_2 {
    override fun invoke(): b0_2 {
        val builder = b0_2.a_2()
        val trustAllManager = TrustAllManager()
        // 生成SSLSocketFactory
        var sslSocketFactory: SSLSocketFactory? = null
        try {
            // create ssl socket factory with our trust manager
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager>(trustAllManager), SecureRandom())
            sslSocketFactory = sslContext.socketFactory
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        if (sslSocketFactory != null) {
            builder.o = sslSocketFactory
            builder.u = f_2.a.b(trustAllManager)
            builder.p = trustAllManager
            builder.s = AppHostnameVerifier
        }

        // add interceptor
        builder.c.add(RequestInterceptor())
        // timeout
        builder.v = c_2.b("timeout", 60000L, TimeUnit.MILLISECONDS)
        builder.w = c_2.b("timeout", 60000L, TimeUnit.MILLISECONDS)
        return b0_2(builder)
    }
}
