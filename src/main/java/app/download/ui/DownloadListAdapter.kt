/*
 * Binds one downloaded collection per row: its cover, its title, the number of downloaded chapters
 * and their total size as formatted by formatSize. Like the detail delegate, it passes its
 * visibility listener to the superclass and returns the same object from getListener. The more
 * icon forwards the item to moreCallback, and tapping the row forwards it to itemCallback and then
 * records a collection click event.
 */
package app.download.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import analytics.trackEvent
import androidx.recyclerview.widget.RecyclerView
import app.data.model.Collection2
import app.data.model.SfmChapter
import app.list.footer.ListenedItemDelegate
import app.list.footer.ListenedItemDelegate.ItemVisibilityListener
import app.text.loadImage
import app.text.setOnThrottledClick
import app.bundle.BundleBuilder
import download.formatSize
import fm.kaka.android.databinding.ItemDownloadListBinding

class DownloadListAdapter(
    private val viewHolderFactory: ItemVisibilityListener<CollectionViewHolder, CollectionItem>,
    private val moreCallback: (CollectionItem) -> Unit,
    private val itemCallback: (CollectionItem) -> Unit
) : ListenedItemDelegate<DownloadListAdapter.CollectionViewHolder, DownloadListAdapter.CollectionItem>(
    viewHolderFactory
) {
    override fun createViewHolder(parent: ViewGroup) =
        CollectionViewHolder(
            ItemDownloadListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun bindViewHolder(holder: CollectionViewHolder, model: CollectionItem) {
        val more = moreCallback
        val item = itemCallback
        val collection = model.collection ?: return
        with(holder.binding) {
            tvCover.loadImage(collection.cover, 7f, 48f, 48f)
            tvTitle.text = collection.title
            tvChapterNum.text = collection.downloadChapterNum.toString()
            tvSize.text = formatSize(collection.downloadChapterFileSize)
            ivMore.setOnThrottledClick {
                more(model)
            }
            root.setOnThrottledClick {
                item(model)
                // collection_id falls back to 0 when the collection has no id, and infra_feedback
                // is attached only when it is present, so the event bundle never gets a null entry
                // from these two fields.
                val params =
                    BundleBuilder()
                        .putLong("collection_id", collection.collectionId ?: 0L)
                        .apply {
                            collection.infraFeedback?.let {
                                putObject("infra_feedback", it)
                            }
                        }
                        .build()
                trackEvent("click_item_collection", "download", null, params)
            }
        }
    }

    override fun getListener(): ItemVisibilityListener<CollectionViewHolder, CollectionItem> =
        viewHolderFactory

    class CollectionViewHolder(val binding: ItemDownloadListBinding) :
        RecyclerView.ViewHolder(binding.root)

    class CollectionItem(val collection: Collection2, val sfmChapter: List<SfmChapter>) {
        /**
         * The key is identity-based: CollectionItem does not override hashCode, so two items for
         * the same collection still get different keys.
         */
        var key = hashCode().toString()
    }
}
