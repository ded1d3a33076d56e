package app.main.progress

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Today's listening time in seconds, as the server last reported it. */
object ListenProgress {
    /** Set from the server's listen info. */
    val todayDurationSource = MutableLiveData<Int>()

    val todayDuration: LiveData<Int> = todayDurationSource

    /** Seconds counted locally and not yet reported; cleared when the server value comes. */
    var dirty = 0
}
