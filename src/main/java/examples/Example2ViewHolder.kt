/*
 * Keeps the binding so bind can reach tvName, and gives the row's root view a ClickHandler
 * wrapping this holder.
 */
package examples

import androidx.recyclerview.widget.RecyclerView
import app.edit.personal.ClickHandler
import ui.binding.ItemExample2Binding

class Example2ViewHolder(val binding: ItemExample2Binding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        itemView.setOnClickListener(ClickHandler(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
