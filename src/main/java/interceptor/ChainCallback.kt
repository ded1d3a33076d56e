package interceptor

import app.data.model.SfmChapter
import playback.PlaybackDispatcher

/**
 * The callback handed to the interceptor at index: onNext runs the next interceptor, an interrupt
 * ends the chain at resultCallback.
 */
class ChainCallback(
    @JvmField val chain: PlaybackDispatcher,
    @JvmField val index: Int,
    @JvmField val resultCallback: InterceptorCallback,
) : InterceptorCallback {

    override fun onNext(chapter: SfmChapter?) {
        chain.proceed(index + 1, chapter, resultCallback)
    }

    override fun onInterrupt(message: String?) {
        resultCallback.onInterrupt(message)
    }
}
