package interceptor

import app.data.model.SfmChapter

/**
 * One step run before a chapter plays (PlayerHolder.addListener): it may change the chapter, pass
 * it on through the callback, or interrupt so it is not played.
 */
abstract class ChapterInterceptor {

    abstract fun process(songInfo: SfmChapter?, callback: InterceptorCallback)
}
