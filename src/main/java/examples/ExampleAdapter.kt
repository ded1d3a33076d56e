/*
 * Plugs ExampleItem rows into a RecyclerView through ItemDelegate. createViewHolder inflates
 * item_example into an ExampleViewHolder, and bind writes the item's name into its tvName.
 */
package examples

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fm.kaka.android.R
import fenmevik.ItemDelegate
import ui.binding.ItemExampleBinding

class ExampleAdapter : ItemDelegate<Any, RecyclerView.ViewHolder>() {
    override fun getViewType(): Int = R.layout.item_example
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // This uses data-class equality, so two items match exactly when their names are equal.
        // Any item that is not an ExampleItem throws ClassCastException.
        return (oldItem as ExampleItem) == (newItem as ExampleItem)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // The data-class hash comes from name alone, so equal names always count as the same
        // content.
        return (oldItem as ExampleItem).hashCode() == (newItem as ExampleItem).hashCode()
    }

    override fun bind(item: Any, holder: RecyclerView.ViewHolder) {
        val data = item as ExampleItem
        (holder as ExampleViewHolder).binding.tvName.text = data.name
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemExampleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExampleViewHolder(binding)
    }
}
