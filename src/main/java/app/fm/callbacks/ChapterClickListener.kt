/*
 * Handles a tap in the chapter list: playback switches to the tapped index within the given list,
 * then the playlist dialog closes. chapterCache must already be set, or the !! throws.
 */
package app.fm.callbacks

import android.view.View
import app.data.model.SfmChapter
import app.fm.adapter.EpisodeListAdapter
import app.player.PlayerHolder
import com.norronex.fm.FmPlayerActivity

/**
 * 有声书播放列表中章节项点击监听。
 * 点击后：
 * 1. 将点击的章节索引传给 ChapterCache 切换播放
 * 2. 关闭底部列表对话框
 */
class ChapterClickListener(
    private val activity: FmPlayerActivity
) : EpisodeListAdapter.ItemClickListener {

    override fun onItemClick(v: View, index: Int, chapters: List<SfmChapter>) {
        PlayerHolder.chapterCache!!.playChapters(chapters, index)
        activity.playlistDialog?.dismiss()
    }
}
