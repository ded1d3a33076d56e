/*
 * Keeps a book's comments for the comment screen and turns them into adapter rows. refreshData
 * loads the first page, and updateWithForce follows the callback URL held in pageToken.
 * handleListResponse appends each page to comments and rebuilds the rows through buildItems: the
 * announcement comes first, then the comments, then a loading row while pageToken is not empty.
 * Each request object is created once and reused, so its req fields carry over between calls.
 */
package app.fm.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.data.model.SfmAnnouncement
import app.fm.adapter.AnnouncementAdapter
import app.fm.adapter.CommentAdapter
import app.list.footer.LoadingDelegate
import com.norronex.fm.data.CommentLikeRepository
import com.norronex.fm.data.CommentReportRepository
import com.norronex.fm.data.DeleteComment
import com.norronex.fm.data.ListComment
import kotlinx.coroutines.launch

class CommentViewModel : BaseViewModel() {

    // 评论列表请求
    private val commentListRequest = lazy {
        ListComment()
    }
    // 点赞请求 (内部使用)
    private val likeRepository = lazy{
        CommentLikeRepository()
    }
    // 举报请求
    val reportRepository = lazy{
        CommentReportRepository("", 0)
    }

    // 列表项数据 (公开)
    val listItemsLiveData = MutableLiveData<List<Any>>()

    // 评论列表数据
    @JvmField
    val comments: MutableList<CommentAdapter.CommentItem> = ArrayList()

    // 公告数据
    var currentBook: SfmAnnouncement? = null

    // 下页码 Token
    var pageToken = ""

    var hasMore = false

    val submittingLiveData = MutableLiveData<Boolean>()

    val commentActionState = MutableLiveData<String?>()

    val commentResultLiveData = MutableLiveData<Pair<Int, String>?>()

    // 删除评论请求
    val deleteCommentRequest = lazy{
        DeleteComment()
    }

    val refreshResultLiveData = MutableLiveData<Pair<Int, String>?>()

    val toastLiveData = MutableLiveData<String?>()

    fun getLikeRepository(): CommentLikeRepository {
        return likeRepository.value
    }

    fun getCommentList(): ListComment {
        return commentListRequest.value
    }

    /**
     * First page of a book's comments: the list is emptied, then filled from the default endpoint.
     */
    fun refreshData(bookId: Long) {
        comments.clear()
        pageToken = ""
        val request = getCommentList()
        request.req.collectionId = bookId
        request.req.callBackUrl = ""
        submittingLiveData.postValue(true)
        launch(request, onError = { code, msg -> refreshResultLiveData.postValue(code to msg) }) { rsp ->
            currentBook = rsp.data?.announcement
            // Only a callback that is neither null nor empty marks more pages.
            hasMore = !rsp.data?.callback.isNullOrEmpty()
            handleListResponse(this, rsp)
        }
    }

    /**
     * Next page, through the callback URL the last page named; without one there is no next page.
     */
    fun updateWithForce() {
        // With no token there is no callback URL to follow, so this request is skipped and
        // commentLoadNext runs instead.
        if (pageToken.isEmpty()) {
            viewModelScope.launch { commentLoadNext() }
            return
        }
        val request = getCommentList()
        request.req.callBackUrl = pageToken
        launch(request, onError = { code, msg -> commentResult(code, msg) }, success = { LoadNextCommentContinuation(this).invoke(it) })
    }

    /**
     * Flips the like shown at once; a failed request restores it (LikeCommentCollector).
     */
    fun likeComment(item: CommentAdapter.CommentItem, liked: Boolean) {
        // A null or non-numeric id returns before any state changes, so nothing is flipped or
        // sent.
        val id = item.sfmComment.commentId?.toLongOrNull() ?: return
        val request = getLikeRepository()
        request.req.commentId = id
        request.req.like = !liked
        item.sfmComment.isLiked = !liked
        // Example: liked true with likeNum 5 gives isLiked false and 4. Liked false with a null
        // count gives 1.
        item.sfmComment.likeNum = (item.sfmComment.likeNum ?: 0) + if (liked) -1 else 1
        buildItems()
        launch(request, onError = LikeCommentCollector(item, this, !liked), success = LikeCommentResultCollector())
    }

    fun buildItems() {
        val newItems: MutableList<Any> = java.util.ArrayList<Any>()
        // 添加公告
        if (currentBook != null) {
            newItems.add(
                AnnouncementAdapter.AnnouncementModel(
                    currentBook!!
                )
            )
        }
        // 添加所有评论
        newItems.addAll(comments)
        // 加载更多状态
        if (pageToken.length != 0) {
            newItems.add(
                LoadingDelegate.LoadingModel("")
            )
        }
        // A new list is posted each time, so observers never get the comments list itself.
        // postValue also allows calls from background threads.
        listItemsLiveData.postValue(newItems)
    }

    companion object {
        fun handleListResponse(
            z: CommentViewModel,
            rsp: ListComment.Rsp
        ) {
            // 更新分页信息
            z.pageToken = if(rsp.data?.callback != null)  rsp.data?.callback!! else ""
            // 将 SfmComment 转换为 CommentItem 并添加到列表
            if (rsp.data?.commentList != null) {
                // 遍历添加到列表
                for (comment in rsp.data?.commentList!!) {
                    // Comments are appended, not replaced. refreshData empties the list first, so
                    // a first page does not stack on old comments.
                    z.comments.add(CommentAdapter.CommentItem(comment))
                }
            }
            z.buildItems()

        }
    }
}
