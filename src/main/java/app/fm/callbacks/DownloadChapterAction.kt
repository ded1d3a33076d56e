/*
 * Handles a download request for the current player chapter: behind the TouristUser check, a
 * finished download only shows a toast, a locked chapter opens the unlock flow, and any other
 * chapter is queued and a download_click event logged.
 */
package app.fm.callbacks

import analytics.TrackerHolder
import download.FmDownloadManager
import fm.kaka.android.R
import app.player.PlayerHolder
import app.ui.util.AppUtils
import app.bundle.BundleBuilder
import com.norronex.fm.FmPlayerActivity
import player.PlayerCallback
import login.TouristUser

internal class DownloadChapterAction(
    private val activity: FmPlayerActivity,
    private val chapterItem: PlayerCallback,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // When request(false) returns false, the action does nothing.
        if (TouristUser(activity).request(false)) {
            if (chapterItem.tvDownload.tag == "isComplete") {
                AppUtils.showToast(R.string.the_episode_is_downloaded)
            } else {
                // chapterCache must be set, or !! throws; with no current chapter the action ends
                // silently.
                val chapter = PlayerHolder.chapterCache!!.getCurrentChapter() ?: return
                if (chapter.isLocked) {
                    activity.openUnlock(chapter)
                } else {
                    AppUtils.showToast(R.string.already_added_to_download_list)

                    // A null result leaves downloadState as it was; the toast above is shown
                    // either way.
                    FmDownloadManager.resumeOrCreateDownload(activity, chapter)?.let {
                        chapter.downloadState = it.state
                    }

                    val bundle = BundleBuilder(9)
                        .apply {
                            put("chapter_id", chapter.chapterId)
                            put("collection_id", chapter.collection?.collectionId ?: 0)
                        }.bundle

                    TrackerHolder.primary?.logDetailedEvent("download_click", "player_detail", null, bundle)
                    TrackerHolder.secondary?.logDetailedEvent("download_click", "player_detail", null, bundle)
                }
            }
        }
    }
}
