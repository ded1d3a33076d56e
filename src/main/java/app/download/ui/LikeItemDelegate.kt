/*
 * Turns one liked chapter into a list row. It reuses the history row's HistoryItemBinding but
 * inflates item_like, and puts the size view in the constructor slot the history row fills with
 * its progress view. bindViewHolder shows the cover, titles and duration, and writes a play count
 * to the binding's progress view, hiding it when the count is zero. Tapping opens the player only
 * when the chapter's collection has an id. The more icon passes the icon and model to the callback
 * given at construction.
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
import app.ui.util.CloseUtil
import app.ui.util.ViewFinder
import app.util.DurationFormatter
import fm.kaka.android.R
import router.Router
import ui.binding.HistoryItemBinding

/**
 * Like item delegate
 */
class LikeItemDelegate(
    private val longClickCallback: ((View, LikeItemModel) -> Unit)
) : ItemBinder<LikeItemDelegate.LikeItemViewHolder, LikeItemDelegate.LikeItemModel>() {

    /**
     * Wraps one liked chapter. stableId comes from this instance's hashCode, so two models for the
     * same chapter never share an id.
     */
    class LikeItemModel(
        val chapter: SfmChapter
    ) {
        var stableId: String = this.hashCode().toString()
    }

    class LikeItemViewHolder(val binding: HistoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Creates the holder only when all six child views exist. Otherwise it throws a
     * NullPointerException naming the first missing id.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(parent, "parent", R.layout.item_like, parent, false)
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
                        missingId = R.id.size
                        val size = ViewFinder.findChildViewById(view, R.id.size) as TextView?
                        if (size != null) {
                            // Same R id as the history row; it must match the
                            // layout's time view.
                            missingId = fm.kaka.android.R.id.time
                            val time = ViewFinder.findChildViewById(view, fm.kaka.android.R.id.time) as TextView?
                            if (time != null) {
                                val binding = HistoryItemBinding(
                                    view as ConstraintLayout, chapterName, collectionName, imageView, more, size,
                                    time, 1
                                )
                                return LikeItemViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bindViewHolder(holder: LikeItemViewHolder, item: LikeItemModel) {
        val viewHolder = holder as LikeItemViewHolder
        val model = item as LikeItemModel
        val longClickCallback = longClickCallback
        val chapter = model.chapter

        if (chapter != null) {
            viewHolder.binding.apply {
                loadImage(imageView, chapter.collection?.cover, 9f, 64f, 64f)
                collectionName.text = chapter.collection?.title
                chapterName.text = chapter.title
                time.visibility = View.VISIBLE
                // Integer division truncates the duration before formatting, so 59999 becomes 59.
                time.text = DurationFormatter.format((chapter.duration / 1000).toInt())

                // A zero play count hides the view with GONE, so it takes no space. Any other
                // count is formatted by CloseUtil.formatNumber, and the view is made visible
                // again, which a recycled row hidden earlier needs.
                if (chapter.playNum == 0) {
                    progress.visibility = View.GONE
                } else {
                    progress.visibility = View.VISIBLE
                    progress.text = CloseUtil.formatNumber(chapter.playNum)
                }

                root.setSafeClickListener {
                    // Unlike the history row, which falls back to bookid 0, a chapter without a
                    // collection id ignores the tap here.
                    model.chapter.collection?.collectionId?.let { id ->
                        Router.getInstance()
                            .build("/fm/FmPlayerActivity")
                            .withLong("bookid", id)
                            .withLong("chapterid", model.chapter.chapterId)
                            .navigation()
                    }
                }

                more.setSafeClickListener {
                    // The callback fires on a plain tap of the more icon, and that icon is the
                    // view it receives.
                    longClickCallback(more, model)
                }
            }
        }
    }
}
