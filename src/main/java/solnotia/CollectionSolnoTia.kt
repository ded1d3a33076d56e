package solnotia

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.norronex.fm.data.GetCollectionDetail

class CollectionSolnoTia : BaseViewModel() {
    /**
     * The subscribe coroutines read this value to find the collection id.
     */
    val detail: MutableLiveData<GetCollectionDetail.Rsp> = MutableLiveData()
    val message: MutableLiveData<String> = MutableLiveData()
    val status: MutableLiveData<Pair<Int, String?>> = MutableLiveData()
}
