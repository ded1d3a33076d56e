/*
 * Fetches the repository's url synchronously with the NetworkModule client and returns the body as
 * text.
 */
package solnotia

import com.norronex.infrastructure.base.NetworkException
import network2.NetworkModule
import okhttp3.Request
import okhttp3.internal.connection.RealCall

class TxtRequestCoroutine(val request: TxtSolnoTia.TextRepository) {
    suspend operator fun invoke(): String {
        val resp = RealCall(
            NetworkModule.cache.value,
            Request.Builder().url(request.url).build(),
            false
        ).execute()
        // A successful response with no body yields an empty string. Any other response is closed,
        // and its code and message are thrown as a NetworkException.
        return if (resp?.isSuccessful == true) {
            resp.body?.string() ?: ""
        } else {
            resp?.close()
            throw NetworkException(resp?.code, resp?.message)
        }
    }
}
