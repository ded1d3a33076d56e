/*
 * Reacts to a successful gift claim by showing a toast and then reloading tasks through the view
 * model; the response content is not read.
 */
package app.task

import app.ui.util.AppUtils
import app.util.AppResources
import com.norronex.main.task.http.GetGiftRepository
import fm.kaka.android.R

class GetGiftResultHandler(
    private val viewModel: TaskViewModel
) : suspend (GetGiftRepository.Rsp) -> Unit {
    override suspend fun invoke(rsp: GetGiftRepository.Rsp) {
        // 领取成功后提示并刷新任务列表
        AppUtils.showToast(AppResources.getString(R.string.main_pl_get_invite_code_success))
        viewModel.refreshTasks()
        return Unit
    }
}
