package app.fm.callbacks

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.norronex.fm.data.GetCollectionDetail
import com.norronex.fm.data.LikeChapter
import com.norronex.fm.data.ListComment
import kotlin.coroutines.cancellation.CancellationException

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

    private val commentListRequest = lazy { ListComment() }

    /** The collection and its chapters (GET /collection/detail); "complete" follows either way. */
    fun getCollectionDetail(bookId: Long) {
        val request = collectionDetailRequest.value
        request.req.collectionId = bookId
        launch(
            request,
            onComplete = { getCollectionDetailCoroutine(this) },
            onError = { code, msg -> getCollectionDetailErrorHandler(code, msg) }
        ) { rsp -> collectionDetailLiveData.postValue(rsp) }
    }

    /** The first page of the collection's comments (GET /comment/list). */
    fun getCommentList(bookId: Long) {
        val request = commentListRequest.value
        request.req.collectionId = bookId
        launch(request) { rsp -> rsp.data?.let { commentListLiveData.postValue(it) } }
    }

    /** Likes the chapter (POST /chapter/like); a failed request answers with an empty response. */
    suspend fun like(userId: String?, chapterId: Long): LikeChapter.Rsp = likeChapter(chapterId, true)

    /** Takes the like back (DELETE /chapter/like). */
    suspend fun unlike(userId: String?, chapterId: Long): LikeChapter.Rsp = likeChapter(chapterId, false)

    suspend fun likeChapter(chapterId: Long, like: Boolean): LikeChapter.Rsp {
        val request = getLikeChapter()
        request.req.chapterId = chapterId
        request.req.like = like
        return runCatching { request.request() }.getOrElse { if (it is CancellationException) throw it; LikeChapter.Rsp() }
    }


}
