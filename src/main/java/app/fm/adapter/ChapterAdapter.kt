/*
 * Binds one chapter row in a RecyclerView list delegate, merging the chapter model with live
 * player-cache state, the saved play position for its collection and any Aria download record for
 * its audio URL. The bind writes the lock flag, download state and local path back into the
 * SfmChapter, so the click handlers set up at the end of the same bind read the refreshed values.
 * Clicks go to three constructor callbacks: open or play, start download, and delete download. The
 * visibility listener is handed to the superclass and also returned by getListener.
 */
package app.fm.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.model.SfmChapter
import app.fm.databinding.FmItemCollectionChapterBinding
import app.list.footer.ListenedItemDelegate
import app.list.footer.ListenedItemDelegate.ItemVisibilityListener
import app.player.PlayerHolder
import app.kvstore.PlayerPrefs
import app.text.loadRoundedImage as loadRoundImage
import app.text.onClick
import app.util.DurationFormatter
import com.arialyy.aria.core.Aria
import com.norronex.toolkit.App
import fm.kaka.android.R
import java.util.UUID

class ChapterAdapter(
    private val listener: ItemVisibilityListener<ChapterViewHolder, ChapterItem>,
    private val itemClickCallback: ((ChapterItem) -> Unit),
    private val chapterDownloadCallback: ((ChapterItem) -> Unit),
    private val chapterDownloadDeleteCallback: ((ChapterItem) -> Unit)
) : ListenedItemDelegate<ChapterAdapter.ChapterViewHolder, ChapterAdapter.ChapterItem>(listener) {

    override fun createViewHolder(parent: ViewGroup): ChapterViewHolder =
        ChapterViewHolder(FmItemCollectionChapterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * A null chapter returns before any view is touched, so the row keeps whatever an earlier bind
     * set on it.
     */
    override fun bindViewHolder(holder: ChapterViewHolder, model: ChapterItem) {
        with(holder.binding) {
            val sfmChapter = model.chapter ?: return
            // The cache's lock flag overrides the model's own value and is stored into the model,
            // so both the status icon and the click routing below use it.
            PlayerHolder.chapterCache!!.getChapter(sfmChapter.chapterId)?.let {
                sfmChapter.isLocked = it.isLocked
            }
            ivChapterCover.loadRoundImage(sfmChapter.collection?.cover, 9f)
            tvChapterTitle.text = sfmChapter.title
            // The saved value is a chapter id kept per collection; zero is treated as no saved
            // chapter, so no row gets highlighted for it.
            val chapterId = PlayerPrefs.getPlayProgress(sfmChapter.collection?.collectionId)
            if (chapterId != 0L && chapterId == sfmChapter.chapterId) {
                tvChapterTitle.setTextColor(Color.parseColor("#FF5631"))
                ivChapterPlaying.visibility = VISIBLE
                ivShadow.visibility = VISIBLE
                // The animation plays only when this chapter is the cache's playing chapter and
                // isPlaying() is true. Every other highlighted row is paused.
                if (PlayerHolder.chapterCache!!.getPlayingChapter()?.chapterId == sfmChapter.chapterId) {
                    if (PlayerHolder.chapterCache!!.isPlaying()) ivChapterPlaying.playAnimation() else ivChapterPlaying.pauseAnimation()
                } else {
                    ivChapterPlaying.pauseAnimation()
                }
            } else {
                tvChapterTitle.setTextColor(Color.parseColor("#121212"))
                ivChapterPlaying.visibility = GONE
                ivShadow.visibility = GONE
            }

            // Duration is divided by 1000 before formatting, so 185000 becomes 185.
            tvChapterTime.text = DurationFormatter.formatDuration((sfmChapter.duration / 1000).toInt())
            tvChapterPlayNum.text = DurationFormatter.formatPlayNum(sfmChapter.playNum)

            if (sfmChapter.isLocked) {
                ivChapterStatus.visibility = VISIBLE
                cpvDownload.visibility = GONE
                ivChapterStatus.setImageResource(R.drawable.fm_ic_item_pay_unlock)
            } else {
                // The download record is looked up by audio URL, and its state overwrites the
                // model's downloadState; localPath is filled in only once the record reports
                // complete.
                val download = Aria.download(App.INSTANCE).getFirstDownloadEntity(sfmChapter.audioUrl)
                download?.let {
                    sfmChapter.downloadState = it.state
                    if (it.isComplete) {
                        sfmChapter.localPath = it.filePath
                    }
                }
                // Download task state as reported by Aria
                when (sfmChapter.downloadState) {
                    // State 1 is also the value the status-icon click checks to choose playback
                    // over download.
                    1 -> {
                        ivChapterStatus.visibility = VISIBLE
                        cpvDownload.visibility = GONE
                        ivChapterStatus.setImageResource(R.drawable.fm_ic_item_download_complete)
                    }

                    -1, 0 -> {
                        ivChapterStatus.visibility = VISIBLE
                        cpvDownload.visibility = GONE
                        ivChapterStatus.setImageResource(R.drawable.fm_ic_item_download)
                    }

                    2, 7 -> {
                        ivChapterStatus.visibility = VISIBLE
                        cpvDownload.visibility = GONE
                        ivChapterStatus.setImageResource(R.drawable.fm_ic_item_download)
                    }

                    else -> {
                        ivChapterStatus.visibility = GONE
                        cpvDownload.visibility = VISIBLE
                        cpvDownload.progress = sfmChapter.downloadPercent
                    }
                }
            }
            // Locked chapters and state 1 go to the item callback; every other state asks for a
            // download.
            ivChapterStatus.onClick {
                if (sfmChapter.isLocked || sfmChapter.downloadState == 1) {
                    itemClickCallback.invoke(model)
                } else {
                    chapterDownloadCallback.invoke(model)
                }
            }
            cpvDownload.onClick {
                chapterDownloadDeleteCallback.invoke(model)
            }
            root.onClick {
                itemClickCallback.invoke(model)
            }
        }
    }

    /**
     * Each instance gets a fresh random stableId when it is created, so two items wrapping the
     * same chapter still have different ids.
     */
    class ChapterItem(val chapter: SfmChapter?) {
        var stableId = UUID.randomUUID().toString()
    }

    class ChapterViewHolder(val binding: FmItemCollectionChapterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getListener(): ItemVisibilityListener<ChapterViewHolder, ChapterItem> {
        return listener
    }

}
