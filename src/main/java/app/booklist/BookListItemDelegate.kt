/*
 * Binds each Collection2 in a book list to a card showing the cover, title, introduction, play
 * count and chapter count. BookListItem wraps the collection for the adapter, createViewHolder
 * inflates the card layout, and bindViewHolder fills the card and sets a tap handler that logs the
 * click and opens the collection screen.
 */
package app.booklist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBinder
import unnamed.CommonUtils
import app.data.model.Collection2
import app.text.loadImage
import app.text.onClick
import app.ui.util.CloseUtil
import app.util.AppResources
import app.fm.callbacks.RouteHelper
import fm.kaka.android.R
import ui.binding.CollectionItemBinding

class BookListItemDelegate :
    ItemBinder<BookListItemDelegate.BookListViewHolder, BookListItemDelegate.BookListItem>() {
    class BookListItem(val collection: Collection2) {
        /**
         * Derived from the wrapper's identity hash, so two wrappers of the same collection get
         * different ids.
         */
        var id = this.hashCode().toString()
    }

    class BookListViewHolder(val binding: CollectionItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun createViewHolder(parent: ViewGroup): BookListViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_item_collection_book_list, parent, false)
        return BookListViewHolder(CollectionItemBinding.bind(view))
    }

    override fun bindViewHolder(
        holder: BookListViewHolder, model: BookListItem
    ) {
        val collection = model.collection ?: return
        holder.binding.run {
            imageView.loadImage(collection.cover, 8f)
            title.text = collection.title
            description.text = collection.introduction
            playCount.run {
                // Set again on every bind, so a recycled holder always shows the play-count icon
                // at the start edge.
                setCompoundDrawablesWithIntrinsicBounds(
                    AppResources.getDrawable(R.drawable.icon_item_play_count),
                    null,
                    null,
                    null
                )
                text = CloseUtil.formatNumber(collection.playNum)
            }
            chapterCount.text = CloseUtil.formatNumber(collection.chapterNum)
            root.onClick {
                CommonUtils.logClickItemCollection(collection, null, null)
                // Without a collection id the click is still logged, but nothing is opened.
                collection.collectionId?.let {
                    RouteHelper.navigate(
                        "/fm/FmCollectionActivity",
                        "bookid",
                        it.toLong()
                    )
                }
            }
        }
    }
}
