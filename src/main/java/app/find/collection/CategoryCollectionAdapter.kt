/*
 * Builds and binds the cover tiles of a category collection grid. createViewHolder inflates a
 * tile, looks up its four child views in turn and throws naming the first missing ID, then sizes
 * the cover and its shadow from the screen width so three tiles share a row. bindViewHolder fills
 * the binding slots with cover, title and formatted play count, and makes the whole tile open the
 * collection through CollectionClickListener with argument 1.
 */
package app.find.collection

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.norronex.toolkit.App
import ui.binding.CollectionItemBinding
import fm.kaka.android.R
import app.list.footer.ListenedItemDelegate
import app.list.footer.ListenedItemDelegate.ItemVisibilityListener
import app.find.collection.CategoryCollectionAdapter.CategoryHolder
import app.find.collection.CategoryCollectionAdapter.CategoryItem
import app.data.model.Collection2
import app.util.AppResources.getDrawable2
import app.text.loadImage
import app.ui.util.CloseUtil
import app.ui.util.dpToPx

class CategoryCollectionAdapter(visibilityListener: ItemVisibilityListener<CategoryHolder, CategoryItem>) : ListenedItemDelegate<CategoryHolder, CategoryItem>(visibilityListener) {
    override fun getListener() = visibilityListener

    override
    fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.find_sub_item_category_collection, parent, false)
        // id is moved forward before each lookup, so the exception below names the first child
        // that was not found.
        var id = R.id.image_shadow
        val imageShadow = ViewBindings.findChildViewById<ImageView>(view, R.id.image_shadow)
        if (imageShadow != null) {
            id = R.id.imageView
            val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView)
            if (imageView != null) {
                id = R.id.play_count
                val playCount = ViewBindings.findChildViewById<TextView>(view, R.id.play_count)
                if (playCount != null) {
                    id = R.id.title
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                    if (title != null) {
                        val binding = CollectionItemBinding(view as ConstraintLayout, imageShadow, imageView, playCount, title)
                        // Three covers per row; the shadow is a little smaller than the cover.
                        val width = (App.INSTANCE.resources.displayMetrics.widthPixels - imageView.context.dpToPx(80f)) / 3
                        // For example, 1080 px wide at 3 px per dp: (1080 - 240) / 3 = 280 for the
                        // cover and 280 - 30 = 250 for the shadow; the variable named height holds
                        // that shadow size.
                        val height = width - imageView.context.dpToPx(10f)

                        // Only the cover's height is set here; its width is left to the layout
                        // file.
                        imageView.layoutParams.height = width
                        imageShadow.layoutParams.width = height
                        imageShadow.layoutParams.height = height
                        return CategoryHolder(binding)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    class CategoryItem(val collection: Collection2) {
        /**
         * Identity-based key, stable only for this item instance.
         */
        var key = this.hashCode().toString()
    }

    override fun bindViewHolder(holder: CategoryHolder, item: CategoryItem) {
        holder as CategoryHolder
        item as CategoryItem
        val collection = item.collection

        // Slots follow the constructor order in createViewHolder: third is the cover, fourth the
        // play count, fifth the title, while second, the shadow, keeps its inflated image.
        with(holder.binding) {
            (third as ImageView).loadImage(collection.cover, 10f)
            (fifth as TextView).text = collection.title
            (fourth as TextView).setCompoundDrawablesWithIntrinsicBounds(getDrawable2(R.drawable.ic_play_white_small), null, null, null)
            (fourth as TextView).text = CloseUtil.formatCount(collection.playNum)
            // Passes 1 where RecommendCollectionAdapter passes 0 for the same listener type.
            root.setOnClickListener(CollectionClickListener(collection, 1))
        }
    }

    class CategoryHolder(val binding: CollectionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val DEFAULT_VALUE = 0
        }
    }
}
