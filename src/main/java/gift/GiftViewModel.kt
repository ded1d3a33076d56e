/*
 * Loads the gift options for a collection and sends the chosen gift, posting every result to
 * LiveData from the request callbacks. preGift keeps the last loaded data and selectedPosition the
 * chosen index. Both a finished load and a tap go through updateSelection, which resets the flags
 * and reposts the same object. A successful send reloads the data.
 */
package gift

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.norronex.fm.gift.SfmPreGift
import com.norronex.fm.gift.SfmPreGift.PreRewardData
import com.norronex.fm.gift.SfmSendGift

class GiftViewModel : BaseViewModel() {
    val loadingLiveData = MutableLiveData<Boolean>()
    val preGiftLiveData = MutableLiveData<PreRewardData?>()
    val submitErrorLiveData = MutableLiveData<Pair<Int, String>>()
    val submittingLiveData = MutableLiveData<Boolean>()
    val balanceLiveData = MutableLiveData<Long>()
    val sendErrorLiveData = MutableLiveData<Pair<Int, String>>()
    private val preGiftDelegate by lazy { SfmPreGift() }
    private val sendGiftDelegate by lazy { SfmSendGift() }
    val sendGift: SfmSendGift
        get() = sendGiftDelegate
    var selectedPosition = 0
    var preGift: PreRewardData? = null

    /**
     * The first callback clears loading, the second posts failures to submitErrorLiveData, and the
     * last stores the data and applies the selection.
     */
    fun loadData(collectionId: Long) {
        loadingLiveData.postValue(true)
        // The request object is reused, so its id is set before each launch.
        preGiftDelegate.req.collectionId = collectionId
        launch(preGiftDelegate, {
            loadingLiveData.postValue(false)
        }, { code, message ->
            submitErrorLiveData.postValue(Pair(code, message))
        }, { rsp ->
            val data = rsp.data
            preGift = data
            updateSelection(data)
        })
    }

    fun submit(collectionId: Long) {
        // Gives null when nothing is loaded or the index has no matching item.
        val skuId = preGift?.skuList?.getOrNull(selectedPosition)?.id
        submittingLiveData.postValue(true)
        sendGift.req.collectionId = collectionId
        sendGift.req.skuId = skuId
        launch(sendGift, {
            submittingLiveData.postValue(false)
        }, { code, message ->
            sendErrorLiveData.postValue(Pair(code, message))
        }, {
            // Reloading brings in new balances and applies selectedPosition again through
            // updateSelection.
            loadData(collectionId)
        })
    }

    fun updateSelection(preGift: PreRewardData?) {
        preGift?.skuList?.forEach { gift ->
            gift.isSelect = false
        }
        // Exactly one item is flagged when the index is in range; otherwise none is.
        preGift?.skuList?.getOrNull(selectedPosition)?.isSelect = true
        preGiftLiveData.postValue(preGift)
    }

}
