/*
 * Scrolls the comment list back to its top one second after it runs. It is a suspend block that
 * wraps a private helper.
 */
package app.fm.callbacks

import databinding.FmCommentBinding
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * When the delay ends, the binding must be set and must be an FmCommentBinding, or the !! or the
 * cast throws.
 */
private suspend fun scrollToTopCoroutine(fragment: FmCommentFragment) {
    // 延迟1秒后滚动到列表顶部
    delay(TimeUnit.SECONDS.toMillis(1))
    // 滚动到RecyclerView的顶部
    (fragment.binding!! as FmCommentBinding).recyclerView.scrollToPosition(0)
}

/**
 * The block ActivityResultHandler queues once a written comment is in the list.
 */
class ScrollToTopCoroutine(private val fragment: FmCommentFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scrollToTopCoroutine(fragment)
    }
}
