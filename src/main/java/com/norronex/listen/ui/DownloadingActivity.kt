/*
 * Shows the chapters that are still downloading and keeps each row in step with the Aria download
 * engine. The activity registers itself as Aria's task listener, and every task callback goes
 * through updateTaskState, which refreshes a matching row or drops a finished chapter from the
 * view model and then recomputes the pause label on tvAllStart. A network receiver, registered in
 * observeData and unregistered in onDestroy, resumes or stops all tasks as connectivity changes.
 * Scrolling near the end loads further pages, tapping a row starts or stops that chapter, and the
 * row action opens a delete sheet.
 */
package com.norronex.listen.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.common.AbsEntity
import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.task.DownloadTask
import com.norronex.ui.view.recycler.VisibilityCallbackLinearLayoutManager
import fm.kaka.android.R
import app.base.BaseActivity
import app.data.model.SfmChapter
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog
import com.afollestad.materialdialogs.LayoutMode as DialogSize
import com.afollestad.materialdialogs.bottomsheets.BottomSheet as DialogSizeSpec
import app.download.ui.DownloadingAdapter.DownloadingItem
import app.item.ModeActionListener
import app.item.ModeItem
import app.item.ModeListener
import app.itemvisibility.VisibilityCallbackFactory
import app.itemvisibility.attachVisibilityTracking
import app.listen.action.CancelDownloadingAction
import app.listen.action.DownloadingObserver
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.customview.customView as setCustomView
import app.util.AppResources
import app.text.click
import app.viewmodel.DownloadingViewModel
import app.viewmodel.downloadingLoadDataLambda
import app.viewmodel.downloadingLoadNextLambda
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import download.FmDownloadManager
import ui.binding.ActivityDownloadingBinding

@Route(path = "/listen/ui/DownloadingActivity")
class DownloadingActivity : BaseActivity<ActivityDownloadingBinding>(), DownloadTaskListener {

    val adapter = ModeItem()
    val viewModel by lazy { ViewModelProvider(this).get(DownloadingViewModel::class.java) }
    var networkReceiver: NetworkChangeReceiver? = null //网络监听器
    /**
     * Says which label tvAllStart shows and which bulk call its click makes; it starts true, and
     * updateTaskState flips it only when the computed pause state differs, so the text is set only
     * on a change.
     */
    var allPaused: Boolean = true

    /**
     * Each chapter's position in this list is passed as the adapter position when updateTaskState
     * refreshes a row.
     */
    val chapters = mutableListOf<SfmChapter>()

    override fun createViewBinding() = ActivityDownloadingBinding.inflate(layoutInflater)

    override fun loadData() {
        // The first page is loaded in viewModelScope, so the coroutine is bound to the view
        // model's lifetime rather than to this activity instance.
        viewModel.viewModelScope.launch { viewModel.downloadingLoadDataLambda(this) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registers this activity with Aria so the DownloadTaskListener callbacks at the end of
        // the class are delivered to it.
        Aria.download(this).register()
        val binding = viewBinding as ActivityDownloadingBinding
        val toolbar = binding.footerBinding.toolbar as Toolbar
        toolbar.title = AppResources.getString(R.string.downloading)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.recyclerView.adapter = adapter
        adapter.useDiffUtil = true
        adapter.stableIds = true
        binding.recyclerView.layoutManager = VisibilityCallbackLinearLayoutManager(this@DownloadingActivity).apply {
            attachVisibilityTracking(this@DownloadingActivity.lifecycle, this,
                    adapter,
                    callback = VisibilityCallbackFactory(adapter).createCallback {
                        // The loading flag keeps repeated visibility callbacks from starting
                        // overlapping page loads, and the page number is raised before the next
                        // load is launched.
                        if (!viewModel.loading) {
                            viewModel.loading = true
                            viewModel.page++
                            viewModel.viewModelScope.launch { viewModel.downloadingLoadNextLambda(this) }
                        }
                    })
        }

        // The bulk action chosen here depends on allPaused, which updateTaskState derives from the
        // chapters' download states.
        binding.tvAllStart.click {
            if (allPaused) {
                Aria.download(binding).stopAllTask()
            } else {
                Aria.download(binding).resumeAllTask()
            }
        }

        adapter.modeListener = object : ModeListener {
            override fun onSelect(item: DownloadingItem) {
                // The item holds a nullable chapter, and a null here throws.
                this@DownloadingActivity.onClickItem(item.chapter!!)
            }
        }


        // The row's action button opens the delete sheet for that item, while a plain tap goes
        // through onSelect above.
        adapter.actionListener = object : ModeActionListener {
            override fun onAction(item: DownloadingItem) {
                this@DownloadingActivity.showDeleteDialog(item)
            }
        }

    }

    override fun observeData() {
        super.observeData()
        val intentFilter = IntentFilter()
        // The receiver listens for the connectivity-change broadcast and is registered at runtime,
        // so it lives only while this activity does.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        networkReceiver = NetworkChangeReceiver()
        registerReceiver(networkReceiver, intentFilter)

        // Both LiveData streams use the same observer class, told apart by the index: 0 for
        // itemsData and 1 for rawData.
        viewModel.itemsData.observe(this, DownloadingObserver(this, 0))
        viewModel.rawData.observe(this, DownloadingObserver(this, 1))
    }

    /**
     * 网络改变的Receiver
     */
    inner class NetworkChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            // With a usable network every task is resumed, otherwise every task is stopped, so
            // downloads halt offline and restart when connectivity returns.
            if (networkInfo != null && networkInfo.isAvailable) {
                Aria.download(this@DownloadingActivity).resumeAllTask()
            } else {
                Aria.download(this@DownloadingActivity).stopAllTask()
            }
        }
    }

    override fun onDestroy() {
        // The null check covers an activity destroyed before observeData created and registered
        // the receiver.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver)
        }
        super.onDestroy()
    }


    /**
     * Called from every Aria callback, it walks all chapters, treats the one whose audioUrl equals
     * the task key as the task's chapter, and either removes it, when its entity is complete, or
     * copies the task's state, percent and current progress into it and refreshes that one row.
     * After the match check, each chapter's state, matched or not, is tested, so the label
     * reflects the whole list and not only the reporting task.
     */
    fun updateTaskState(task: DownloadTask?) {
        var hasPaus = false
        chapters.forEachIndexed { index, chapter ->
            if (task?.getKey() == chapter.audioUrl) {
                if (task!!.downloadEntity.isComplete()) {
                    // a finished download leaves the downloading list
                    val item = viewModel.items.find { item -> item.chapter?.chapterId == chapter.chapterId }
                    // The chapter leaves both items and rawItems before publishItems pushes the
                    // shorter list to the observers.
                    if (item != null) {
                        viewModel.items.remove(item)
                        viewModel.rawItems.remove(chapter)
                        viewModel.publishItems()
                    }
                } else {
                    // 更新状态
                    chapter.downloadState = task.getState()
                    chapter.downloadPercent = task.downloadEntity.percent
                    chapter.downloadSize = task.currentProgress
                    // 执行部分刷新
                    adapter.notifyItemChanged(index, 0)
                }
            }

            val state = chapter.downloadState
            // States 3 to 6 count as paused; with chapters in states 4, 1 and 1, hasPaus becomes
            // true because of the first one.
            if (state == 3 || state == 4 || state == 5 || state == 6) {
                hasPaus = true
            }
        }
        // Example: hasPaus true while allPaused is false sets allPaused to true and shows
        // listen_all_pause; later, with no chapter in 3 to 6 while allPaused is true, it flips
        // back to false and listen_all_start.
        if (hasPaus && !allPaused) {
            allPaused = true
            (viewBinding as ActivityDownloadingBinding).tvAllStart.text = AppResources.getString(R.string.listen_all_pause)
        } else if (!hasPaus && allPaused) {
            allPaused = false
            (viewBinding as ActivityDownloadingBinding).tvAllStart.text = AppResources.getString(R.string.listen_all_start)
        }
    }

    private fun onClickItem(chapter: SfmChapter) {
        // tasks in states 4 to 6 are stopped, any other is resumed or created
        val state = chapter.downloadState
        if (state != 4 && state != 5 && state != 6) {
            FmDownloadManager.resumeOrCreateDownload(this, chapter)
        } else {
            // To stop, the first Aria entity for the chapter's audioUrl is looked up; if Aria has
            // none, nothing is stopped.
            val dTaskEntity: AbsEntity? = Aria.download(this).getFirstDownloadEntity(chapter.audioUrl)
            if (dTaskEntity != null) {
                Aria.download(this).load(dTaskEntity.id).ignoreCheckPermissions().stop()
            }
        }
    }

    /**
     * The custom view is set before show so getCustomView can return it, and tv_delete hands the
     * dialog, this activity and the item to CancelDownloadingAction.
     */
    private fun showDeleteDialog(chapter: DownloadingItem) {
        val dialog = BottomDialog(this@DownloadingActivity, DialogSizeSpec(DialogSize.WRAP_CONTENT))
        dialog.setCustomView(R.layout.dialog_delete, scrollable = false, noVerticalPadding = true,
                horizontalPadding = false)
        dialog.show()
        dialog.cornerRadius(24f)
        val tvDelete = dialog.getCustomView().findViewById<TextView>(R.id.tv_delete)
        tvDelete.click(CancelDownloadingAction(dialog, this@DownloadingActivity, chapter))
    }

    /**
     * From here down, every task callback, completion and failure included, forwards to
     * updateTaskState, which reads the task's entity to decide between refreshing and removing the
     * row.
     */
    override fun onPre(task: DownloadTask?) {
        updateTaskState(task as DownloadTask?)
    }

    override fun onTaskPre(task: DownloadTask?) {
        updateTaskState(task as DownloadTask?)
    }

    override fun onWait(task: DownloadTask?) {
        updateTaskState(task as DownloadTask?)
    }

    override fun onTaskResume(task: DownloadTask?) {
        updateTaskState(task as DownloadTask?)
    }

    override fun onTaskStart(task: DownloadTask?) {
        updateTaskState(task as DownloadTask?)
    }

    override fun onTaskRunning(task: DownloadTask?) {
        updateTaskState(task as DownloadTask?)
    }

    override fun onTaskStop(task: DownloadTask?) {
        updateTaskState(task as DownloadTask?)
    }

    override fun onTaskCancel(task: DownloadTask?) {
        updateTaskState(task as DownloadTask?)
    }

    override fun onTaskFail(task: DownloadTask?, e: java.lang.Exception?) {
        updateTaskState(task as DownloadTask?)
    }

    override fun onNoSupportBreakPoint(task: DownloadTask?) {
        updateTaskState(task as DownloadTask?)
    }

    override fun onTaskComplete(task: DownloadTask?) {
        updateTaskState(task as DownloadTask?)
    }

    override fun hasToolbar() = true

    override fun getPageName() = "downloading"

}
