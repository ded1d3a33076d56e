/*
 * Fetches text from url on the IO dispatcher, hands it to block in the caller's context, reports
 * failures through onError, and runs onFinally on success, failure or cancellation.
 */
package solnotia

import fm.kaka.android.R
import app.util.AppResources
import app.util.NetworkUtils
import com.norronex.infrastructure.base.NetworkException
import com.norronex.toolkit.App
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

suspend fun TxtSolnoTia.launchText(
    url: String,
    block: suspend (text: String) -> Unit,
    onError: (suspend (code: Int, message: String) -> Unit)? = null,
    onFinally: (suspend () -> Unit)? = null,
) {
    try {
        val loader = TxtRequestCoroutine(TextRepository(url))
        block(
            withContext(Dispatchers.IO) {
                loader()
            }
        )
    } catch (ex: NetworkException) {
        // A NetworkException supplies its own code and message; a missing code becomes -1 and a
        // missing message an empty string.
        onError?.invoke(ex.code ?: -1, ex.message ?: "")
    } catch (ex: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of being reported through onError.
        throw ex
    } catch (ex: Throwable) {
        // Any other failure, including one thrown by block, reports -1 with a message chosen by
        // whether a network is available.
        val hasNetwork = NetworkUtils.isNetworkAvailable(App.INSTANCE)
        if(hasNetwork) {
            onError?.invoke(-1, AppResources.getString(R.string.internet_problem))
        } else{
            onError?.invoke(-1, AppResources.getString(R.string.no_network))
        }
    } finally {
        onFinally?.invoke()
    }
}
