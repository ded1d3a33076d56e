/*
 * Plugs Example2Item rows into a RecyclerView through ItemDelegate. createViewHolder inflates
 * item_example2 into an Example2ViewHolder, and bind writes the item's name into its tvName.
 */
package examples

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fm.kaka.android.R
import fenmevik.ItemDelegate
import ui.binding.ItemExample2Binding

class Example2Adapter : ItemDelegate<Any, RecyclerView.ViewHolder>() {
    override fun getViewType(): Int = R.layout.item_example2
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // This uses data-class equality, so two items match exactly when their names are equal.
        // Any item that is not an Example2Item throws ClassCastException.
        return (oldItem as Example2Item) == (newItem as Example2Item)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // The data-class hash comes from name alone, so equal names always count as the same
        // content.
        return (oldItem as Example2Item).hashCode() == (newItem as Example2Item).hashCode()
    }

    override fun bind(item: Any, holder: RecyclerView.ViewHolder) {
        val data = item as Example2Item
        (holder as Example2ViewHolder).binding.tvName.text = data.name
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemExample2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Example2ViewHolder(binding)
    }
}
