/*
 * Forwards Aria cancel and complete events to a bound DownloadDetailsActivity, which then reloads
 * its chapter details. setListener must run first, because both callbacks dereference obj with !!.
 */
package com.norronex.listen.ui

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

// Aria finds this listener by its class name.
class `DownloadDetailsActivity$$DownloadListenerProxy` :
    AptNormalTaskListener<DownloadTask?>() {
    private var obj: DownloadDetailsActivity? = null

    override fun setListener(obj: Any?) {
        this.obj = obj as DownloadDetailsActivity?
    }

    override fun onTaskCancel(task: DownloadTask?) {
        obj!!.loadData()
    }

    override fun onTaskComplete(task: DownloadTask?) {
        obj!!.loadData()
    }


}
