/*
 * Runs a collection's detail and subscription requests and exposes their outcomes as LiveData.
 * Each public method writes its arguments into a lazily built request object and passes it to
 * BaseViewModel.launch with callbacks. Those callback classes post to detail, message or status,
 * show toasts, or send library events.
 */
package solnotia

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.norronex.fm.data.GetCollectionDetail
import com.norronex.fm.data.SubscribeCollection

class CollectionSolnoTia : BaseViewModel() {
    val detail: MutableLiveData<GetCollectionDetail.Rsp> = MutableLiveData()
    val message: MutableLiveData<String> = MutableLiveData()
    /**
     * Filled by the (code, msg) callback of the detail request; the message part may be null.
     */
    val status: MutableLiveData<Pair<Int, String?>> = MutableLiveData()

    /**
     * There is one request object per view model, reused by every call, so req always holds the
     * values of the latest call.
     */
    private val detailRequest by lazy { GetCollectionDetail() }
    private val subscribeRequest by lazy { SubscribeCollection() }

    /** The collection and its chapters (GET /collection/detail). */
    fun requestCollectionDetail(collectionId: Long) {
        detailRequest.req.collectionId = collectionId
        launch(
            detailRequest,
            { CollectionDetailByIdCoroutine(this)() },
            { code, msg -> CollectionDetailByIdStatusCoroutine(code, msg, this)() }
        ) { rsp -> CollectionDetailByIdDataCoroutine(rsp, this)() }
    }

    /** Subscribes to or unsubscribes from the collection (POST / DELETE /collection/subscribe). */
    fun subscribeCollection(collectionId: Long, subscribe: Boolean) {
        subscribeRequest.req.collectionId = collectionId
        subscribeRequest.req.subscribe = subscribe
        launch(
            subscribeRequest,
            null,
            { code, msg -> SubscribeCollectionEventCoroutine(code, msg, this, subscribe)() }
        ) { SubscribeCollectionCoroutine(subscribe, this)() }
    }
}
