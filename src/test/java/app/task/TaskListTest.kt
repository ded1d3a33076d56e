/*
 * Exercises TaskViewModel directly for a guest. refreshTasks fills items with a beginner title and
 * the beginner tasks, then a daily title and the daily tasks. receiveGift reports the server's
 * refusal through noticeText. Both tests poll with waitFor, because results are posted
 * asynchronously.
 */
package app.task

import android.os.Looper
import app.auth3.UserInfoManager
import app.task2.TaskDelegate
import app.task2.TaskTitleDelegate
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.login.activity.LoginActivity
import com.norronex.toolkit.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInSetting
import start.waitFor
import start.signInThroughSkip
import start.appInitSteps

/** The tasks tab's list and reward claims, through its view model, for a guest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class TaskListTest {

    @Before
    fun signInAsGuest() {
        appInitSteps()
        signInThroughSkip()
    }

    @Test
    fun tasksComeInTwoTitledGroups() {
        val viewModel = TaskViewModel()
        viewModel.refreshTasks()
        waitFor { viewModel.items.value != null }

        val rows = viewModel.items.value!!
        val titles = rows.filterIsInstance<TaskTitleDelegate.TaskTitleModel>().map { it.title?.title }
        assertEquals(listOf("Beginner tasks", "Daily tasks"), titles)
        assertTrue(rows[0] is TaskTitleDelegate.TaskTitleModel)
        // The daily title follows the last beginner task.
        val dailyAt = rows.indexOfFirst { it is TaskTitleDelegate.TaskTitleModel && it.title?.title == "Daily tasks" }
        // The beginner title is at index 0 and the tasks of taskList follow it, so the daily title
        // sits at taskList.size + 1. For example, three tasks put it at index 4.
        assertEquals(viewModel.taskList.size + 1, dailyAt)
        // The first row after the daily title is the DiarySign task.
        assertEquals("DiarySign", (rows[dailyAt + 1] as TaskDelegate.TaskModel).task.code)
    }

    @Test
    fun claimingAnUnfinishedTaskShowsTheRefusal() {
        val viewModel = TaskViewModel()
        // The guest has not done this task, so the claim is refused with a notice.
        viewModel.receiveGift("FirstAddLibrary")
        waitFor { viewModel.noticeText.value != null }
        assertEquals("Task not finished yet", viewModel.noticeText.value)
    }
}
