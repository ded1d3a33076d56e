/*
 * Fills one collection row from a CollectionItem by taking only the first Collection2 in its list
 * and writing its cover, title, introduction, formatted play count and first tag name into the
 * bound views, plus a click action carrying that collection. The visibility listener given to the
 * constructor is passed to the ListenedItemDelegate base class and returned again by getListener.
 */
package app.find.collection

import android.view.LayoutInflater
import android.view.ViewGroup
import app.data.model.Collection2
import app.list.footer.ListenedItemDelegate
import app.list.footer.ListenedItemDelegate.ItemVisibilityListener
import app.text.ViewUtils
import ui.binding.CollectionItemBinding
import ui.recycler.CollectionClickAction
import ui.recycler.ItemViewHolder
import app.ui.util.CloseUtil as CountFormatter
import fm.kaka.android.R

/**
 * Collection Item Solo UI
  */

class FindCollectionSoloAdapter (private val callback: ItemVisibilityListener<ItemViewHolder, FindCollectionSoloAdapter.CollectionItem>): ListenedItemDelegate<ItemViewHolder, FindCollectionSoloAdapter.CollectionItem>(callback) {
    override fun createViewHolder(parent: ViewGroup): ItemViewHolder {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params without adding it to the parent.
        var view = LayoutInflater.from(parent.context).inflate(R.layout.find_collection_solo_item_normal,parent,false)
        return ItemViewHolder(CollectionItemBinding.bind(view))
    }

    override fun bindViewHolder(holder: ItemViewHolder, model: CollectionItem) {
        with(model){
            // If the list is empty, nothing is written, so the holder's views keep whatever they
            // showed before.
            items?.firstOrNull()?.apply collection@{
                holder.binding.apply {

                    // The cover is loaded with a corner value of 16f.
                    ViewUtils.loadImage(imageView, this@collection.cover, 16f)

                    title.text = this@collection.title
                    descrpition.text = this@collection.introduction
                    playCount.text = CountFormatter.format(this@collection.playNum)

                    holder.itemView.apply {
                        ViewUtils.setOnClick(this,CollectionClickAction(this@collection))
                    }

                    // If tags is null or empty, the text is set to null.
                    category.text = this@collection.tags?.firstOrNull()?.tagName
                }
            }

        }
    }

    override fun getListener(): ItemVisibilityListener<ItemViewHolder, CollectionItem> {
       return callback
    }


    class CollectionItem(
        val count: Long?,
        val title: String?,
        val description: String?,
        data: List<Collection2>,
    ) {
        val items: List<Collection2> = data
        /**
         * CollectionItem does not override hashCode, so this key comes from the identity hash of
         * each new instance. Two items built from equal data get different keys.
         */
        var key: String? = hashCode().toString()
    }
}
