/*
 * Loads a collection's ranking page by page and publishes it as one list for the rank screen.
 * getRankList starts from a collection id and clears earlier items on success, while loadNext
 * follows the callback URL from the last response and appends to the same list. Both reuse one
 * lazily built request object and share the loading flag, so a call made while a request runs is
 * dropped. publishItems adds a loading row when a further page exists and a bottom spacer whenever
 * the list is non-empty.
 */
package app.fm.callbacks

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import fm.kaka.android.R
import app.fm.adapter.RankItemDelegate.RankItemModel
import app.list.footer.CommonSpaceDelegate.SpaceModel
import app.list.footer.LoadingDelegate.LoadingModel
import app.util.AppResources
import com.norronex.fm.data.GetCollectionRankDetail

class FmRankViewModel : BaseViewModel() {

    /**
     * Empty means there is no further page; each response replaces it, and a missing callback
     * becomes empty.
     */
    private var callBackUrl: String = ""
    private val items = arrayListOf<RankItemModel>()

    private var loading = false

    val detail by lazy { GetCollectionRankDetail() }

    val itemsLiveData = MutableLiveData<List<Any>>()
    val rankDetailLiveData = MutableLiveData<GetCollectionRankDetail.Rsp>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val pairLiveData = MutableLiveData<Pair<Int, String>>()
    val messageLiveData = MutableLiveData<String>()

    fun getRankList(collectionId: Long) {
        if (loading) {
            return
        }
        loading = true
        loadingLiveData.postValue(loading)
        detail.req.apply {
            this.collectionId = collectionId
            // Clears any URL left from loadNext, so this request is identified by the collection
            // id alone.
            this.callBackUrl = ""
        }
        launch(detail, {
            // Resetting the flag lets later calls through; only getRankList reports the flag on
            // loadingLiveData.
            loading = false
            loadingLiveData.postValue(loading)
        }, { code, msg ->
            pairLiveData.postValue(Pair(code, msg))
        }) { rsp ->
            items.clear()
            applyRankDetail(rsp)
            rankDetailLiveData.postValue(rsp)
        }
    }

    private fun applyRankDetail(rsp: GetCollectionRankDetail.Rsp) {
        callBackUrl = rsp.data?.callback ?: ""
        rsp.data?.items?.forEach {
            items.add(RankItemModel(it))
        }
        // Example: with three items held, a response of two items with a non-empty callback
        // publishes five rank rows, one loading row and one spacer.
        publishItems()
    }

    fun loadNext() {
        if (loading) {
            return
        }
        if (callBackUrl.isEmpty()) {
            publishItems()
        } else {
            loading = true
            detail.req.apply {
                // The shared request now carries only the stored callback URL, replacing the
                // collection id set by getRankList.
                this.collectionId = null
                this.callBackUrl = this@FmRankViewModel.callBackUrl
            }
            // Errors from paging go to messageLiveData, not pairLiveData, and the items already
            // published stay as they are.
            launch(detail, {
                loading = false
            }, { _, msg ->
                messageLiveData.postValue(msg)
            }) { rsp ->
                applyRankDetail(rsp)
            }
        }
    }

    fun publishItems() {
        val list = mutableListOf<Any>()
        list.addAll(items)
        if (callBackUrl.isNotEmpty()) {
            list.add(LoadingModel(""))
        }
        if (list.isNotEmpty()) {
            // The spacer is as tall as the player control action bar dimension; an empty list gets
            // neither extra row and is posted empty.
            list.add(SpaceModel(null, AppResources.getDimensionPixelSize2(R.dimen.player_control_action_bar_height)))
        }
        itemsLiveData.postValue(list)
    }
}
