/*
 * Keeps an ordered list of weak references to live activities, newest last, fed by application
 * lifecycle callbacks. Creation and resume move an activity to the end of the list, and
 * destruction removes it. Both passes also drop references whose activity has been collected.
 * Alongside the list, a SparseArray keyed by activity hash code holds the stack name that was on
 * top when each activity was first pushed. getActivityName falls back to that stored name when the
 * activity gives no page name of its own. The queries walk the list from the end to find the top
 * activity or the top stack name.
 */
package app.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import java.lang.ref.WeakReference

object ActivityStackTracker : Application.ActivityLifecycleCallbacks {

    private val activityRefs : MutableList<WeakReference<Activity>> = mutableListOf<WeakReference<Activity>>()

    private fun pushActivity(activity: Activity) {
        // This is read before the list changes, so the recorded name is the stack of whichever
        // activity was on top before this one.
        val stackName = getTopStackName()
        val iterator = activityRefs.iterator()
        var toMove: WeakReference<Activity>? = null
        while (iterator.hasNext()) {
            val activityRef = iterator.next()
            if (activityRef != null) {
                if (activityRef.get() == null) {
                    iterator.remove()
                } else if (activityRef.get() === activity) {
                    toMove = activityRef
                    iterator.remove()

                    break
                }
            }
        }

        toMove = toMove ?: WeakReference<Activity>(activity)

        activityRefs.add(toMove)
        // Only the first push records a name, so a later resume does not overwrite the stack name
        // captured at creation.
        if (activityKeys.indexOfKey(activity.hashCode()) < 0) {
            activityKeys.put(activity.hashCode(), stackName)
        }
    }

    /**
     * Cleared references are skipped but not removed, and the most recently pushed activity that
     * is still alive is returned.
     */
    fun getTopActivity(): Activity? {
        for (i in activityRefs.indices.reversed()) {
        val activityWeakRef = activityRefs[i]
        if (activityWeakRef != null && activityWeakRef.get() != null) {
            return activityWeakRef.get()
        }
    }
    return null
}

    fun getTopStackName(): String {
        for (i in activityRefs.indices.reversed()) {
            val activityWeakRef = activityRefs[i]
            val activity = activityWeakRef.get()
            if (activity != null && activity is ActivityPageInfo) {
                return (activity as ActivityPageInfo).stackName
            }
        }
        // Empty when no live activity in the list implements ActivityPageInfo.
        return ""
    }

    fun getActivityName(activity: Activity): String? {
        var pageName: String? = null
        if (activity is ActivityPageInfo) {
            pageName = activity.pageName
        }
        if (TextUtils.isEmpty(pageName)) {
            pageName = activityKeys[activity.hashCode()]
        }
        return pageName?:""
    }


    private val activityKeys = SparseArray<String>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        pushActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        pushActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    val iterator = activityRefs.iterator()
    while (iterator.hasNext()) {
        val activityRef = iterator.next()
        if (activityRef != null) {
            if (activityRef.get() == null) {
                iterator.remove()
            } else if (activityRef.get() === activity) {
                iterator.remove()
                break
            }
        }
    }
        activityKeys.remove(activity.hashCode())
    }

}
