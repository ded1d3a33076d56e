/*
 * Renders one rounded banner image per item inside the looping banner list. createViewHolder
 * inflates a layout whose root view is itself the ImageView and passes that view into both image
 * slots of the binding. bindViewHolder loads the banner picture with an 8f radius and a
 * placeholder for both loading and error, then sets a BannerClickAction built from the item and
 * holder.
 */
package app.find.collection

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ui.recycler.BannerClickAction
import ui.recycler.BannerViewHolder
import findbinding.BannerItemBinding
import fm.kaka.android.R
import app.list.footer.ListenedItemDelegate
import app.list.footer.ListenedItemDelegate.ItemVisibilityListener
import app.find.collection.BannerAdapter2.BannerItem
import app.data.model.BannerRep
import app.text.loadImage
import app.text.setClickListener
import java.util.Objects

class BannerAdapter2(visibilityListener: ItemVisibilityListener<BannerViewHolder, BannerItem>) : ListenedItemDelegate<BannerViewHolder, BannerItem>(visibilityListener) {
    override fun getListener() = visibilityListener

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.find_banner_item_normal, parent, false)
        Objects.requireNonNull(view, "rootView")
        // The cast requires the layout's root view to be an ImageView; any other root throws
        // ClassCastException here.
        val imageView = view as ImageView
        return BannerViewHolder(BannerItemBinding(imageView, imageView))
    }

    override fun bindViewHolder(holder: BannerViewHolder, item: BannerItem) {
        holder as BannerViewHolder
        item as BannerItem

        item.banner?.let { banner ->
            (holder.binding.imageView as ImageView).loadImage(
                banner.image,
                radius = 8f,
                placeholder = R.drawable.promote_pop_img_place_holder,
                error = R.drawable.promote_pop_img_place_holder
            )

            (holder.binding.imageView as ImageView).setClickListener(BannerClickAction(item, holder))
        }
    }

    class BannerItem(val banner: BannerRep) {
        /**
         * The key comes from the default identity hash taken at construction, so two items
         * wrapping the same banner get different keys.
         */
        var key = this.hashCode().toString()
    }
}
