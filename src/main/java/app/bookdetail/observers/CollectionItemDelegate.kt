/*
 * Shows Collection2 entries as list rows. createViewHolder inflates the item layout and checks its
 * five child views in a fixed order, building a CollectionItemBinding only when all of them exist.
 * bindViewHolder fills those views from the collection, logs a show event and sets a click handler
 * that opens the collection screen. CollectionItem wraps each collection together with a
 * per-wrapper key.
 */
package app.bookdetail.observers

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.ItemBinder
import app.data.model.Collection2
import app.fm.adapter.ViewInflater
import app.fm.callbacks.RouteHelper
import app.text.ViewUtils
import app.ui.util.CloseUtil
import app.util.AppResources
import fm.kaka.android.R
import ui.binding.CollectionItemBinding
import unnamed.CommonUtils

class CollectionItemDelegate :
    ItemBinder<CollectionItemDelegate.CollectionViewHolder, CollectionItemDelegate.CollectionItem>() {
    override fun createViewHolder(parent: ViewGroup): CollectionViewHolder {
        val view = ViewInflater.inflate(
            parent,
            "parent",
            R.layout.layout_item_collection_list,
            parent,
            false
        )
        // id reported when a required child view is missing
        var missingId = R.id.chapter_count
        // Before each lookup missingId is set to that view, so the error names the first child
        // that is absent; if only description is missing, the message reports descrpition.
        val chapterCount = ViewBindings.findChildViewById<TextView>(view, R.id.chapter_count)
        if (chapterCount != null) {
            missingId = R.id.descrpition
            val description = ViewBindings.findChildViewById<TextView>(view, R.id.descrpition)
            if (description != null) {
                missingId = R.id.imageView
                val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView)
                if (imageView != null) {
                    missingId = R.id.play_count
                    val playCount = ViewBindings.findChildViewById<TextView>(view, R.id.play_count)
                    if (playCount != null) {
                        missingId = R.id.title
                        val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                        if (title != null) {
                            // The root is cast to ConstraintLayout, so a layout with another root
                            // type throws here.
                            val binding = CollectionItemBinding(
                                view as ConstraintLayout,
                                chapterCount,
                                description,
                                imageView,
                                playCount,
                                title,
                                3
                            )
                            return CollectionViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    class CollectionItem(val collection: Collection2) {
        /**
         * CollectionItem does not override hashCode, so this key comes from the wrapper's identity
         * and not from the collection's contents.
         */
        var stableKey: String = this.hashCode().toString()
    }

    override fun bindViewHolder(holder: CollectionViewHolder, data: CollectionItem) {
        val collection: Collection2? = data.collection
        if (collection != null) {
            // Runs on every bind, so a row that scrolls back into view logs another show event.
            CommonUtils.logShowItemCollection(collection)
            val binding: CollectionItemBinding = holder.binding
            ViewUtils.loadImage(binding.imageView, collection.cover, 5F, 48F, 48F)
            binding.title.text = collection.title
            binding.description.text = collection.introduction
            // The play-count icon is set at the start of the text on every bind.
            binding.playCount.setCompoundDrawablesWithIntrinsicBounds(
                AppResources.getDrawable(R.drawable.icon_item_play_count),
                null,
                null,
                null
            )
            // Both counts go through CloseUtil.formatCount and are not shown as raw numbers.
            binding.playCount.text = CloseUtil.formatCount(collection.playNum)
            binding.chapterCount.text = CloseUtil.formatCount(collection.chapterNum)
            // The listener is replaced on each bind and captures this row's collection, so a
            // recycled holder opens the item it now shows.
            ViewUtils.setOnClick(binding.root) {
                CommonUtils.logClickItemCollectionDefault(collection)
                val collectionId = collection.collectionId
                // Navigation happens only when collectionId is non-null; the id is converted with
                // toLong and passed under the key "bookid".
                if (collectionId != null) RouteHelper.navigate(
                    "/fm/FmCollectionActivity",
                    "bookid",
                    collectionId.toLong()
                )
            }
        }
    }

    /**
     * Holds the binding so binding a row does not look its views up again.
     */
    class CollectionViewHolder(val binding: CollectionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }
}
