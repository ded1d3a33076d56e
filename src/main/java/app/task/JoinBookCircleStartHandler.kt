/*
 * Takes a possibly null continuation and returns Unit without any side effects.
 */
package app.task

import kotlin.coroutines.Continuation

class JoinBookCircleStartHandler : Function1<Continuation<*>?, Any> {
    override fun invoke(continuation: Continuation<*>?): Any {
        // 加入书圈开始时无需处理
        return Unit
    }
    
}
