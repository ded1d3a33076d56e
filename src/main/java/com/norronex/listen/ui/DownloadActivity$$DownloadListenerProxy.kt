/*
 * Forwards Aria task events to a bound DownloadActivity: cancel and complete reload its data,
 * while a running task writes its chapter's collection title into the header. setListener must run
 * before any callback, because each callback dereferences obj with !!.
 */
package com.norronex.listen.ui

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask
import com.norronex.toolkit.json.JsonHelper
import databinding.ActivityDownloadBinding
import app.data.model.SfmChapter

// Aria finds this listener by its class name.
class `DownloadActivity$$DownloadListenerProxy` :
    AptNormalTaskListener<DownloadTask?>() {
    private var obj: DownloadActivity? = null

    override fun setListener(obj: Any?) {
        this.obj = obj as DownloadActivity?
    }

    override fun onTaskCancel(task: DownloadTask?) {
        obj!!.loadData()
    }

    override fun onTaskComplete(task: DownloadTask?) {
        obj!!.loadData()
    }

    override fun onTaskRunning(task: DownloadTask?) {
        // The activity is dereferenced before the task is checked, so this callback needs a bound
        // activity even for a null task.
        val adapterTarget = obj!!
        if (task == null) {
            return
        }
        val extendField = task.extendField
        if (extendField.isNullOrEmpty()) {
            return
        }

        // The extend field holds chapter JSON; an unparsable chapter or one without a collection
        // title leaves the header as it is.
        val chapter = JsonHelper.fromJson(extendField, SfmChapter::class.java) ?: return
        val title = chapter.collection?.title ?: return

        val binding = adapterTarget.binding as ActivityDownloadBinding

        binding.activityDownloadHeader.tvName.text = title
    }

}
