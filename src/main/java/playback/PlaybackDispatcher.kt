package playback

import app.data.model.SfmChapter
import app.player.PlayerEvent
import app.player.ResultListener
import interceptor.ChainCallback
import interceptor.ChapterInterceptor
import interceptor.InterceptorCallback

/**
 * Runs the chapter interceptors in order before a chapter plays, and hands every player event to
 * the state listener.
 */
class PlaybackDispatcher(
    private val interceptors: List<ChapterInterceptor>,
    private val stateListener: ResultListener?,
) {

    fun proceed(index: Int, chapter: SfmChapter?, resultCallback: InterceptorCallback) {
        if (index < interceptors.size) {
            interceptors[index].process(chapter, ChainCallback(this, index, resultCallback))
        } else {
            resultCallback.onNext(chapter)
        }
    }

    fun dispatch(event: PlayerEvent) {
        stateListener?.onResult(event)
    }
}
