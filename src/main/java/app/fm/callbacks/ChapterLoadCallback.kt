/*
 * Interceptor step for a chapter about to play. When the chapter has no local path, it sets a
 * player preference flag and switches the chapter to a completed Aria download of its audio URL.
 * It then saves the chapter as the last played one and passes it to the next interceptor. A null
 * chapter ends here: the chain neither proceeds nor is interrupted.
 */
package app.fm.callbacks

import android.app.Application
import app.data.model.SfmChapter
import com.arialyy.aria.core.Aria
import com.norronex.toolkit.App
import com.norronex.toolkit.json.JsonHelper
import interceptor.ChainCallback
import interceptor.ChapterInterceptor
import interceptor.InterceptorCallback
import app.kvstore.PlayerPrefs

class ChapterLoadCallback : ChapterInterceptor() {
    override fun process(songInfo: SfmChapter?, callback: InterceptorCallback) {
        songInfo?.let { chapter ->
            if (chapter.localPath.isNullOrEmpty()) {
                PlayerPrefs.displayPlayerStore.setValue(PlayerPrefs, PlayerPrefs.properties[3], true)

                // Use the downloaded file when one is complete
                val application: Application = App.INSTANCE
                val entity = Aria.download(application).getFirstDownloadEntity(chapter.audioUrl)
                if (null != entity && entity.isComplete) {
                    chapter.localPath = entity.filePath
                }
            }
            // Saved after the download lookup, so the stored JSON holds any local file path found
            // there.
            PlayerPrefs.setLastPlayChapterInfo(JsonHelper.toJson(chapter))
            // Any callback other than a ChainCallback makes this cast throw ClassCastException.
            val chainCallback = callback as ChainCallback;
            chainCallback.chain.proceed(chainCallback.index + 1, songInfo, chainCallback.resultCallback)
        }
    }
}
