/*
 * Callable that starts the chapter download action in the activity's lifecycle scope and closes
 * the activity's more dialog.
 */
package app.fm.callbacks

import androidx.lifecycle.lifecycleScope
import player.PlayerCallback
import com.norronex.fm.FmPlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LaunchAndDismissTask(private val activity: FmPlayerActivity, private val callback: PlayerCallback) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            DownloadChapterAction(activity, callback)()
        }
        // launch only schedules the coroutine, so the dialog is dismissed without waiting for the
        // download action.
        activity.moreDialog?.dismiss()
    }
}
