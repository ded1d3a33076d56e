/*
 * Tracks live activities as a lifecycle callback, adding each one when it is created and removing
 * it when it is destroyed. On destruction it also drops that activity's chapter-cache listener and
 * clears the cache's event hub.
 */
package app.player

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 文件描述：跟踪活动的入栈出栈
 */
class ActivityTracker: Application.ActivityLifecycleCallbacks {

    /**
     * Exposes the list as a plain public Java field.
     */
    @JvmField
    var activities : MutableList<Activity> = mutableListOf()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
        // Listeners are keyed by the activity's toString() value.
        PlayerHolder.chapterCache!!.listeners.remove(activity.toString())
        PlayerHolder.chapterCache!!.eventHub.clearAllEvents()
    }

}
