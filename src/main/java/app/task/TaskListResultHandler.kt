/*
 * Turns a task list response into the task screen's rows. Novice tasks go into taskList and daily
 * tasks into pendingTasks, and each non-empty group is put behind a title model in one combined
 * list that is posted to items. That list is then scanned to start the countdown of an unfinished
 * TimeMagicBox task and to complete FirstOpenPushNotice when notifications are enabled.
 */
package app.task

import app.task.model.TaskTitle
import app.task2.TaskDelegate.TaskModel
import app.task2.TaskTitleDelegate.TaskTitleModel
import app.util.AppResources
import com.norronex.main.task.http.TaskListRepository
import fm.kaka.android.R

class TaskListResultHandler(
    private val viewModel: TaskViewModel
) : suspend (TaskListRepository.Rsp) -> Unit {
    override suspend fun invoke(rsp: TaskListRepository.Rsp) {
        val list = ArrayList<Any>()
        // Both lists are cleared first, so a repeat response replaces them instead of appending.
        viewModel.taskList.clear()
        viewModel.pendingTasks.clear()
        // 新手任务
        if (!rsp.data?.newers.isNullOrEmpty()) {
            list.add(TaskTitleModel(TaskTitle(AppResources.getString(R.string.main_novice_task))))
            rsp.data?.newers?.forEach {
                viewModel.taskList.add(TaskModel(it))
            }
            list.addAll(viewModel.taskList)
        }
        // 每日任务
        if (!rsp.data?.dailies.isNullOrEmpty()) {
            list.add(TaskTitleModel(TaskTitle(AppResources.getString(R.string.main_the_daily_task))))
            rsp.data?.dailies?.forEach {
                viewModel.pendingTasks.add(TaskModel(it))
            }
            list.addAll(viewModel.pendingTasks)
        }
        // 通知视图列表刷新
        viewModel.items.postValue(list)

        // 任务处理
        list.forEachIndexed { index, it ->
            if (it is TaskModel) {
                // 限时幸运宝箱
                if (it.task.code == "TimeMagicBox") {
                    if (it.task.finished == 0) {
                        with(TaskTimer) { it.task.countDown.startCountdown() }
                        // The index counts title rows too. With two novice tasks, the first daily
                        // task is at 4.
                        viewModel.taskCount.value = index
                    }
                }
                // 是否开启通知
                if (viewModel.notificationEnabled.value == true && it.task.code == "FirstOpenPushNotice" && it.task.finished == 0) {
                    viewModel.updateNotice(false)
                    // This changes the same object that was already posted in items.
                    it.task.finished = 1
                }
            }
        }
        return Unit
    }
}
