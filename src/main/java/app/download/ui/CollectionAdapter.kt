/*
 * Binds a Collection2 into a list row showing its title, cover, read progress and an update badge.
 * Taps on the row and on its more button go to the two constructor callbacks. The ItemBinder base
 * inflates the row through createViewHolder and fills it through bindViewHolder for each
 * CollectionModel.
 */
package app.download.ui

import app.adapter.ItemBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fm.kaka.android.R
import fm.kaka.android.databinding.ItemFragmentBinding
import app.data.model.Collection2
import app.text.loadImage
import app.text.onClick
import unnamed.CommonUtils.logShowItemCollection
import app.util.AppResources.getFormattedString

class CollectionAdapter(
    val moreCallback: (View, CollectionAdapter.CollectionModel) -> Unit,
    val itemCallback: (CollectionAdapter.CollectionModel) -> Unit
) : ItemBinder<CollectionAdapter.CollectionHolder, CollectionAdapter.CollectionModel>() {

    class CollectionModel(val collection: Collection2) {
        /**
         * Taken from the model's own identity hashCode, not from the collection's contents, so two
         * models wrapping the same collection get different ids.
         */
        var stableId: String = hashCode().toString()
    }

    class CollectionHolder(val binding: ItemFragmentBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 0
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return CollectionHolder(ItemFragmentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun bindViewHolder(holder: CollectionHolder, model: CollectionModel) {
        // Copied into locals so that, inside with(holder.binding), the name more means the
        // callback, while this.more below means the binding's view.
        val more = moreCallback
        val item = itemCallback
        model.collection?.let { cl ->
            with(holder.binding) {
                title.text = cl.title
                subTitle.visibility = View.VISIBLE
                imageView.loadImage(cl.cover, 7f, 48f, 48f)
                // Read progress as index over total, e.g. readIndex 3 and chapterNum 20 give 3/20.
                subTitle.text = "${cl.readIndex}/${cl.chapterNum}"
                // Badge rule: 0 hides it, anything above 99 shows 99+ (150 gives 99+), and any
                // other value shows the count itself, e.g. 5.
                when {
                    cl.updateNum == 0 -> update.visibility = View.GONE
                    cl.updateNum > 99 -> {
                        update.visibility = View.VISIBLE
                        update.text = getFormattedString(R.string.listen_update, "99+")
                    }

                    else -> {
                        update.visibility = View.VISIBLE
                        update.text = getFormattedString(R.string.listen_update, cl.updateNum)
                    }
                }
                root.onClick { item(model) }
                this.more.setOnClickListener { more(it, model) }
                // Runs on every bind, including rebinds when a recycled row scrolls back on
                // screen.
                logShowItemCollection(cl, null, null, 0)
            }
        }
    }
}
