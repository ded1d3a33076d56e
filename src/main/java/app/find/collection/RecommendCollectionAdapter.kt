/*
 * Builds and binds recommended-collection rows showing cover, title, introduction and play count.
 * createViewHolder looks up each child in turn, recording the ID being searched so a missing view
 * raises an exception naming it. bindViewHolder loads the cover with a 12f value, formats the play
 * count with CloseUtil and opens the collection through CollectionClickListener with argument 0
 * when the row is tapped.
 */
package app.find.collection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ui.binding.CollectionItemBinding
import fm.kaka.android.R
import app.list.footer.ListenedItemDelegate
import app.list.footer.ListenedItemDelegate.ItemVisibilityListener
import app.find.collection.RecommendCollectionAdapter.RecommendHolder
import app.find.collection.RecommendCollectionAdapter.RecommendItem
import app.data.model.Collection2
import app.util.AppResources.getDrawable2
import app.text.loadImage
import app.ui.util.CloseUtil

class RecommendCollectionAdapter(visibilityListener: ItemVisibilityListener<RecommendHolder, RecommendItem>) : ListenedItemDelegate<RecommendHolder, RecommendItem>(visibilityListener) {
    override fun getListener() = visibilityListener

    override
    fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.find_sub_item_recommend_collection, parent, false)
        // id follows the lookup in progress, so the exception names the first child not found.
        var id = R.id.descrpition
        val descrpition = ViewBindings.findChildViewById<TextView>(view, R.id.descrpition)
        if (descrpition != null) {
            id = R.id.imageView
            val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView)
            if (imageView != null) {
                id = R.id.play_count
                val playCount = ViewBindings.findChildViewById<TextView>(view, R.id.play_count)
                if (playCount != null) {
                    id = R.id.title
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                    if (title != null) {
                        // Here second is the cover, third the title, fourth the description and
                        // fifth the play count, an order that differs from
                        // CategoryCollectionAdapter's use of the same binding class, so the casts
                        // in bindViewHolder must match this call.
                        return RecommendHolder(CollectionItemBinding(view as ConstraintLayout, imageView, title, descrpition, playCount))
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    class RecommendItem(val collection: Collection2) {
        /**
         * Identity-based key, stable only for this item instance.
         */
        var key = this.hashCode().toString()
    }

    override fun bindViewHolder(holder: RecommendHolder, item: RecommendItem) {
        holder as RecommendHolder
        item as RecommendItem
        val collection = item.collection

        with(holder.binding) {
            (second as ImageView).loadImage(collection.cover, 12f)
            (third as TextView).text = collection.title
            (fourth as TextView).text = collection.introduction
            (fifth as TextView).setCompoundDrawablesWithIntrinsicBounds(getDrawable2(R.drawable.icon_item_play_count), null, null, null)
            (fifth as TextView).text = CloseUtil.formatCount(collection.playNum)
            (root as View).setOnClickListener(CollectionClickListener(collection, 0))
        }
    }

    class RecommendHolder(val binding: CollectionItemBinding) : RecyclerView.ViewHolder(binding.root)
}
