/*
 * Logs a failed book circle join under the view model's tag; the user is shown nothing.
 */
package app.task

import android.util.Log

class JoinBookCircleErrorHandler(
    private val viewModel: TaskViewModel
) : suspend (Int, String) -> Unit {
    override suspend fun invoke(code: Int, msg: String) {
        // 加入书圈失败的处理
        Log.e(viewModel.tag, "joinBookCircle error:$msg")
        return Unit
    }
}
