/*
 * Loads a collection's detail and toggles its subscription, publishing results through LiveData
 * for a screen to observe. Each call writes its inputs into a lazily created request object and
 * hands it to BaseViewModel.launch with callbacks. Subscription outcomes go out on LiveEventBus,
 * but only after a detail response has been stored, because the event carries that response's
 * collection id.
 */
package app.fm.callbacks

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.fm.adapter.ChapterAdapter
import app.ui.util.AppUtils
import com.norronex.data.event.LibraryEvent
import com.norronex.fm.data.GetCollectionDetail
import com.norronex.fm.data.SubscribeCollection
import com.jeremyliao.liveeventbus.LiveEventBus
import fm.kaka.android.R

class FmCollectionViewModel : BaseViewModel() {
    val detailLiveData = MutableLiveData<GetCollectionDetail.Rsp>()
    val statusLiveData = MutableLiveData<String>()
    val resultLiveData = MutableLiveData<Pair<Int, String>>()
    val chaptersLiveData = MutableLiveData<List<Any>>()

    private val detailLazy = lazy { GetCollectionDetail() }
    private val subscribeLazy = lazy { SubscribeCollection() }

    fun loadDetail(id: Long) {
        statusLiveData.postValue("loading")
        // The same request object is kept between calls, so each call overwrites the id before
        // launching.
        detailLazy.value.req.collectionId = id
        launch(
            detailLazy.value,
            {
                statusLiveData.postValue("complete")
            },
            { code, msg ->
                resultLiveData.postValue(Pair(code, msg))
            },
            { rsp ->
                detailLiveData.postValue(rsp)
                val chapters = ArrayList<Any>()
                // Each chapter is wrapped as a ChapterAdapter.ChapterItem; with no data or no
                // chapters, an empty list is still posted.
                rsp.data?.chapters?.forEach { chapters.add(ChapterAdapter.ChapterItem(it)) }
                chaptersLiveData.postValue(chapters)
            }
        )
    }

    /**
     * Returns the shared request, holding whatever id and flag the last subscribeCollection call
     * wrote.
     */
    fun getSubscribeCollection() = subscribeLazy.value

    fun subscribeCollection(id: Long, subscribe: Boolean) {
        subscribeLazy.value.req.collectionId = id
        subscribeLazy.value.req.subscribe = subscribe
        // On failure the event carries the opposite of the requested state plus the code and
        // message; on success it carries the requested state and no result.
        launch(
            subscribeLazy.value,
            null,
            { code, msg ->
                postLibraryEvent(!subscribe, Pair(code, msg))
            },
            {
                AppUtils.showToast(
                    if (subscribe) R.string.subscribed_toast else R.string.unsubscribed_toast
                )
                postLibraryEvent(subscribe, null)
            }
        )
    }

    private fun postLibraryEvent(flag: Boolean, result: Pair<Int, String>?) {
        // Reads detailLiveData.value, so nothing is posted until a detail response has reached the
        // LiveData, and a null at any step skips the post.
        detailLiveData.value?.data?.collection?.collectionId?.let { id ->
            // The bus key is the hash code of the event key
            LiveEventBus.get<LibraryEvent>(LibraryEvent.event.hashCode().toString())
                .post(LibraryEvent(id.toLong(), flag, result))
        }
    }
}
