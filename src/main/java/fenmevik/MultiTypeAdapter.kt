/*
 * Paging adapter that routes each item to a delegate found by the item's Java class and uses it
 * for the view type and binding. View holder creation goes through a second map keyed by view
 * type, and diffing uses DelegateDiffCallback over the first map.
 */
package fenmevik

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

class MultiTypeAdapter(
    delegates: Map<Any, ItemDelegate<Any, in RecyclerView.ViewHolder>>
) : PagingDataAdapter<Any, RecyclerView.ViewHolder>(DelegateDiffCallback(delegates)) {

    val delegatesByModel = delegates
    /**
     * The same delegates keyed by view type; if two report the same type, mapKeys keeps the later
     * one.
     */
    val delegatesByViewType = delegates.mapKeys { it.value.getViewType() }

    override fun getItemViewType(position: Int): Int {
        // getItem returns null for unloaded placeholders, and getValue throws for an unregistered
        // class.
        val model = getItem(position) ?: throw IllegalStateException("Unknown viewType pos:$position")
        return delegatesByModel.getValue(model::class.java).getViewType()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = getItem(position) ?: throw IllegalStateException("Unknown ViewHolder type: $holder")
        delegatesByModel.getValue(model::class.java).bind(model, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesByViewType.getValue(viewType).createViewHolder(parent)
    }
}
