package interceptor

import app.data.model.SfmChapter

/** Told by an interceptor whether the chapter goes on to be played or not. */
interface InterceptorCallback {

    fun onNext(chapter: SfmChapter?)

    fun onInterrupt(message: String?)
}
