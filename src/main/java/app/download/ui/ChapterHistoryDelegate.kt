/*
 * Turns one listening-history chapter into a list row. createViewHolder inflates item_history and
 * wires its six child views into a HistoryItemBinding, and bindViewHolder fills that binding from
 * a ChapterHistoryModel. The row shows the collection cover and title, the chapter title, its
 * duration and a capped percentage of how far the chapter was played. Tapping the row opens the
 * player for that chapter. The more icon hands the icon and model to the callback given at
 * construction, so any menu is handled outside this class.
 */
package app.download.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBinder
import app.data.model.SfmChapter
import app.fm.adapter.ViewInflater
import app.text.loadImage
import app.text.setSafeClickListener
import app.ui.util.ViewFinder
import app.util.AppResources
import app.util.DurationFormatter
import fm.kaka.android.R
import router.Router
import ui.binding.HistoryItemBinding

/**
 * Chapter history item delegate
 */
class ChapterHistoryDelegate(
    private val longClickCallback: ((View, ChapterHistoryModel) -> Unit)
) : ItemBinder<ChapterHistoryDelegate.ChapterHistoryViewHolder, ChapterHistoryDelegate.ChapterHistoryModel>() {

    /**
     * Wraps one chapter for the list. stableId is built from this instance's hashCode, which is
     * not overridden here, so two models holding the same chapter still get different ids.
     */
    class ChapterHistoryModel(
        val chapter: SfmChapter
    ) {
        var stableId: String = this.hashCode().toString()
    }

    class ChapterHistoryViewHolder(val binding: HistoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Returns the holder only when every child view is found. The first missing view ends the
     * lookup chain and is reported by its resource name in a NullPointerException.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(parent, "parent", R.layout.item_history, parent, false)
        // Look up each child view, remembering which one is missing for the error message
        var missingId = R.id.chapter_name
        val chapterName = ViewFinder.findChildViewById(view, R.id.chapter_name) as TextView?
        if (chapterName != null) {
            missingId = R.id.collection_name
            val collectionName = ViewFinder.findChildViewById(view, R.id.collection_name) as TextView?
            if (collectionName != null) {
                missingId = R.id.imageView
                val imageView = ViewFinder.findChildViewById(view, R.id.imageView) as ImageView?
                if (imageView != null) {
                    missingId = R.id.more
                    val more = ViewFinder.findChildViewById(view, R.id.more) as ImageView?
                    if (more != null) {
                        missingId = R.id.prgress
                        val progress = ViewFinder.findChildViewById(view, R.id.prgress) as TextView?
                        if (progress != null) {
                            // The time view id comes from the app R. The lookup only
                            // succeeds while that id matches the layout's time view.
                            missingId = fm.kaka.android.R.id.time
                            val time = ViewFinder.findChildViewById(view, fm.kaka.android.R.id.time) as TextView?
                            if (time != null) {
                                val binding = HistoryItemBinding(
                                    view as ConstraintLayout, chapterName, collectionName, imageView, more, progress,
                                    time, 0
                                )
                                return ChapterHistoryViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Rebinds every field and both click listeners on each call, so a recycled holder never keeps
     * the previous chapter's text or navigation target.
     */
    override fun bindViewHolder(holder: ChapterHistoryViewHolder, item: ChapterHistoryModel) {
        val viewHolder = holder as ChapterHistoryViewHolder
        val model = item as ChapterHistoryModel
        val longClickCallback = longClickCallback
        val chapter = model.chapter

        if (chapter != null) {
            viewHolder.binding.apply {
                loadImage(imageView, chapter.collection?.cover, 9f, 64f, 64f)
                collectionName.text = chapter.collection?.title
                chapterName.text = chapter.title
                progress.visibility = View.VISIBLE
                time.visibility = View.VISIBLE
                // The duration is divided by 1000 with integer truncation before formatting, so
                // 125400 becomes 125.
                time.text = DurationFormatter.format((chapter.duration / 1000).toInt())

                val duration = chapter.duration
                var progressValue = 0
                if (duration > 0L) {
                    // The percentage is rounded to a whole number through "%.0f" and then parsed
                    // back. Position 45000 of duration 60000 gives 75. A zero or negative duration
                    // skips the division and leaves the value at 0.
                    val progressStr = String.format("%.0f", chapter.position.toFloat() / duration * 100)
                    progressValue = progressStr.toInt()
                }
                // A position past the duration gives more than 100, for example 70000 of 60000
                // gives 117, so the shown value is capped at 100.
                if (progressValue > 100) progressValue = 100
                progress.text = AppResources.getFormattedString(
                    fm.kaka.android.R.string.listen_play_progress,
                    progressValue.toString(),
                    "%"
                )

                root.setSafeClickListener {
                    // A chapter without a collection still opens the player, with bookid sent as
                    // 0.
                    Router.getInstance()
                        .build("/fm/FmPlayerActivity")
                        .withLong("bookid", chapter.collection?.collectionId ?: 0L)
                        .withLong("chapterid", chapter.chapterId)
                        .navigation()
                }

                more.setSafeClickListener {
                    // A plain tap on the more icon, not a long press, triggers this callback
                    // despite its name, and the icon itself is passed as the view.
                    longClickCallback(more, model)
                }
            }
        }
    }
}
