package interceptor

import network.RequestInfoHolder
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the client's identity to every API call: User-Agent, and once signed in X-Oauth-Token
 * and X-User-Id.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val provider = RequestInfoHolder.provider ?: return chain.proceed(chain.request())
        val builder = chain.request().newBuilder().header("User-Agent", provider.getUserAgent())
        provider.getOauthToken().takeIf { it.isNotEmpty() }?.let { builder.header("X-Oauth-Token", it) }
        provider.getCurrentUserId().takeIf { it.isNotEmpty() }?.let { builder.header("X-User-Id", it) }
        return chain.proceed(builder.build())
    }
}
