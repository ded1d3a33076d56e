/*
 * Turns one collection into a list row. createViewHolder inflates item_history_collection and
 * collects its five child views into a CollectionItemBinding, and bindViewHolder fills them from a
 * CollectionItemModel. The row shows the cover, title and introduction, a formatted chapter count,
 * and a formatted play count with a play icon. A tap opens the collection screen on its list tab.
 * A long press hands the row and model to the callback given at construction.
 */
package app.download.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBinder
import app.data.model.Collection2
import app.fm.adapter.ViewInflater
import app.text.loadImage
import app.text.setSafeClickListener
import app.ui.util.CloseUtil
import app.ui.util.ViewFinder
import app.util.AppResources
import fm.kaka.android.R
import router.Router
import ui.binding.CollectionItemBinding

/**
 * Collection item delegate
 */
class CollectionItemDelegate(
    private val longClickCallback: ((View, CollectionItemModel) -> Unit)
) : ItemBinder<CollectionItemDelegate.CollectionItemViewHolder, CollectionItemDelegate.CollectionItemModel>() {

    /**
     * Holds one collection under the name chapter. stableId comes from this instance's hashCode,
     * so equal collections in separate models get separate ids.
     */
    class CollectionItemModel(
        val chapter: Collection2
    ) {
        var stableId: String = this.hashCode().toString()
    }

    class CollectionItemViewHolder(val binding: CollectionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }

    /**
     * Builds the holder only once all five child views are found; otherwise the first missing id
     * is named in a NullPointerException.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(parent, "parent", R.layout.item_history_collection, parent, false)
        // Look up each child view, remembering which one is missing for the error message
        var missingId = R.id.imageView
        val imageView = ViewFinder.findChildViewById(view, R.id.imageView) as ImageView?
        if (imageView != null) {
            missingId = R.id.tv_chapter_num
            val chapterNum = ViewFinder.findChildViewById(view, R.id.tv_chapter_num) as TextView?
            if (chapterNum != null) {
                missingId = R.id.tv_collection_name
                val collectionName = ViewFinder.findChildViewById(view, R.id.tv_collection_name) as TextView?
                if (collectionName != null) {
                    missingId = R.id.tv_introduction
                    val introduction = ViewFinder.findChildViewById(view, R.id.tv_introduction) as TextView?
                    if (introduction != null) {
                        missingId = R.id.tv_play_num
                        val playNum = ViewFinder.findChildViewById(view, R.id.tv_play_num) as TextView?
                        if (playNum != null) {
                            val binding = CollectionItemBinding(
                                view as ConstraintLayout, imageView, chapterNum, collectionName, introduction, playNum
                            )
                            return CollectionItemViewHolder(binding)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bindViewHolder(holder: CollectionItemViewHolder, item: CollectionItemModel) {
        val viewHolder = holder as CollectionItemViewHolder
        val model = item as CollectionItemModel
        val longClickCallback = longClickCallback
        val chapter = model.chapter

        if (chapter != null) {
            viewHolder.binding.apply {
                loadImage(imageView, chapter.cover, 9f, 64f, 64f)
                title.text = chapter.title ?: ""
                introduction.text = chapter.introduction ?: ""
                // The chapter count and the play count both go through CloseUtil.formatCount, so
                // the two numbers share one display format.
                chapterNum.text = CloseUtil.formatCount(chapter.chapterNum)
                // The play icon is placed on the left of the play count on every bind, using its
                // intrinsic size as bounds.
                playNum.setCompoundDrawablesWithIntrinsicBounds(AppResources.getDrawable(R.drawable.icon_item_play_count), null, null, null)
                playNum.text = CloseUtil.formatCount(chapter.playNum)

                root.setSafeClickListener {
                    // A tap does nothing when the collection has no id, because there is no book
                    // id to pass to the route.
                    chapter.collectionId?.let { id ->
                        Router.getInstance()
                            .build("/fm/FmCollectionActivity")
                            .withLong("bookid", id)
                            .withString("booktab", "list")
                            .navigation()
                    }
                }

                // Returning true consumes the long press, so the same gesture does not also count
                // as a tap and open the collection.
                root.setOnLongClickListener { view ->
                    longClickCallback(view, model)
                    true
                }
            }
        }
    }
}
