package app.fm.callbacks

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.norronex.fm.data.GetCollectionDetail
import com.norronex.fm.data.LikeChapter
import com.norronex.fm.data.ListComment

/**
 * Request objects are created on first use and then reused. Their req fields carry over from one
 * call to the next.
 */
class PlayerViewModel : BaseViewModel() {
    // 网络请求对象 (内部使用，对外不暴露)
    private val collectionDetailRequest = lazy { GetCollectionDetail() }
    val collectionDetailLiveData = MutableLiveData<GetCollectionDetail.Rsp>()

    val loadStateLiveData = MutableLiveData<String>()

    // 专辑信息 LiveData
    val bookInfoLiveData = MutableLiveData<Pair<Long, String>>()

    // 喜欢章节请求 (内部使用)
    private val likeChapterRequest = lazy{LikeChapter()}

    /**
     * Returns the same LikeChapter instance on every call, so callers share its req state.
     */
    fun getLikeChapter(): LikeChapter {
        return likeChapterRequest.value
    }

    // 评论列表 LiveData
    val commentListLiveData = MutableLiveData<ListComment.CommentList>();


}
