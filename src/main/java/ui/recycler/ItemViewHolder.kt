/*
 * Holds a CollectionItemBinding and uses its root as the item view.
 */
package ui.recycler

import androidx.recyclerview.widget.RecyclerView
import ui.binding.CollectionItemBinding

class ItemViewHolder(val binding: CollectionItemBinding) : RecyclerView.ViewHolder(binding.root)
