/*
 * Sends the opposite of the requested state on LiveEventBus, with the code and message attached.
 */
package solnotia

import com.norronex.data.event.LibraryEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class SubscribeCollectionEventCoroutine(val code: Int, val message: String, val viewModel: CollectionSolnoTia, val subscribe: Boolean) {
    suspend operator fun invoke() {
        // For id 42, subscribe true and code 500, it posts LibraryEvent(42, false, Pair(500,
        // message)). Nothing is sent before detail loads.
        viewModel.detail.value?.data?.collection?.collectionId?.toLong()?.let {
            // The bus key is the hash code of the event key
            LiveEventBus.get<LibraryEvent>(LibraryEvent.event.hashCode().toString()).post(
                LibraryEvent(it, !subscribe, Pair(code, message))
            )
        }
    }
}
