package app.fm.callbacks

import com.norronex.fm.data.CommentLikeRepository

/**
 * Fills the success-handler slot; the response is ignored.
 */
class LikeCommentResultCollector : suspend (CommentLikeRepository.Rsp) -> Unit {

    // Success needs no further handling.
    override suspend fun invoke(rsp: CommentLikeRepository.Rsp) {
    }
}
