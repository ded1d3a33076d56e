package app.task

import android.util.Log
import kotlin.coroutines.Continuation

class JoinBookCircleErrorHandler(
    private val viewModel: TaskViewModel
) : Function3<Int, String, Continuation<*>?, Any> {
    override fun invoke(code: Int, msg: String, continuation: Continuation<*>?): Any {
        // 加入书圈失败的处理
        Log.e(viewModel.tag, "joinBookCircle error:$msg")
        return Unit
    }
}
