/*
 * Runs one repository request on the view model's coroutine scope and routes its outcome to
 * callbacks: the response goes to success, failures go to onError as a code and message, and
 * onComplete runs in a finally block after either path.
 */
package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.AppResources
import app.util.NetworkUtils
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.infrastructure.base.NetworkException
import com.norronex.network.http.base.BaseResponse
import com.norronex.toolkit.App
import fm.kaka.android.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    fun <T : BaseResponse> launch(
        baseRepository: BaseRepository<T>,
        onComplete: (suspend () -> Unit)? = null,
        onError: (suspend (code: Int, msg: String) -> Unit)? = null,
        success: suspend (resp: T) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val resp = baseRepository.request()
                // An exception thrown inside success lands in the same catch clauses as a failed
                // request.
                success(resp)
            } catch (e: NetworkException) {
                onError?.invoke(
                    e.code ?: -1,
                    e.message ?: ""
                )
            } catch (e: CancellationException) {
                // Rethrown before the Throwable clause so that cancelling viewModelScope is not
                // reported through onError.
                throw e
            } catch (e: Throwable) {
                // Any other failure is reported with code -1 and a message chosen by the connectivity state
                if (NetworkUtils.isNetworkAvailable(App.INSTANCE)) {
                    onError?.invoke(-1, AppResources.getString(R.string.internet_problem))
                } else {
                    onError?.invoke(-1, AppResources.getString(R.string.no_network))
                }
            } finally {
                onComplete?.invoke()
            }
        }
    }
}
