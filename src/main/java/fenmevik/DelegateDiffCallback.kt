/*
 * Answers DiffUtil's comparisons by looking up a delegate under the old item's Java class; an
 * unregistered class yields false, and items of different classes are never the same item.
 */
package fenmevik

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class DelegateDiffCallback(
    val delegates: Map<Any, ItemDelegate<Any, in RecyclerView.ViewHolder>>
) : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any) =
        delegates[oldItem::class.java]?.areContentsTheSame(oldItem, newItem) ?: false

    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        oldItem::class == newItem::class && // is same class
                (delegates[oldItem::class.java]?.areItemsTheSame(oldItem, newItem) ?: false)
}
