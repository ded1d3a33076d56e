/*
 * Confirms a subscribe or unsubscribe with a toast, then sends the new state on LiveEventBus.
 */
package solnotia

import app.ui.util.AppUtils
import com.norronex.data.event.LibraryEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import fm.kaka.android.R

class SubscribeCollectionCoroutine(val subscribe: Boolean, val viewModel: CollectionSolnoTia) {
    suspend operator fun invoke() {
        if (subscribe) {
            AppUtils.showToast(R.string.subscribed_toast)
        } else {
            AppUtils.showToast(R.string.unsubscribed_toast)
        }
        // This runs only once detail holds a collection id. For id 42 and subscribe true it posts
        // LibraryEvent(42, true, null), while the toast shows either way.
        viewModel.detail.value?.data?.collection?.collectionId?.toLong()?.let {
            // The bus key is the hash code of the event key
            LiveEventBus.get<LibraryEvent>(LibraryEvent.event.hashCode().toString()).post(
                LibraryEvent(it, subscribe, null)
            )
        }
    }
}
