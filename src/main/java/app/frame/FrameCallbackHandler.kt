package app.frame

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * A main-thread dispatcher over a Handler: blocks are posted to it, delays are postDelayed and
 * removed again on cancellation. With invokeImmediately, code already on the handler's thread runs
 * without a post.
 */
@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
class FrameCallbackHandler(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : BaseFrameCallback() {

    override val immediate: MainCoroutineDispatcher =
        if (invokeImmediately) this else FrameCallbackHandler(handler, name, true)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val block = Runnable { with(continuation) { this@FrameCallbackHandler.resumeUndispatched(Unit) } }
        handler.postDelayed(block, timeMillis.coerceAtMost(Long.MAX_VALUE / 2))
        continuation.invokeOnCancellation { handler.removeCallbacks(block) }
    }

    override fun toString(): String = name ?: handler.toString()
}
