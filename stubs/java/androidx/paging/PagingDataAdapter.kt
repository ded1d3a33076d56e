// Stands in for AndroidX Paging 3 (not served here): a RecyclerView adapter over the items of the
// PagingData it is given. Reading an item tells the loader how far the list has been read, so the
// next page loads as the list nears its end; a refreshed list replaces the old one through the
// DiffUtil item callback.
package androidx.paging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {

    private var items: List<T> = emptyList()
    private var receiver: UiReceiver? = null
    private var job: Job? = null
    private val listeners = ArrayList<(CombinedLoadStates) -> Unit>()
    private val states = MutableStateFlow(CombinedLoadStates(LoadState.NotLoading(false), LoadState.NotLoading(false)))

    val loadStateFlow: Flow<CombinedLoadStates> = states

    /** Shows data from now on, in place of what was submitted before, while lifecycle lasts. */
    fun submitData(lifecycle: Lifecycle, data: PagingData<T>) {
        job?.cancel()
        // Dispatchers.Main posts each step, so a load a bind triggers never changes the list mid-layout
        job = lifecycle.coroutineScope.launch(Dispatchers.Main) {
            data.flow.collect { event ->
                receiver = data.receiver
                if (event.refresh) replace(event.items)
                else if (event.items.isNotEmpty()) {
                    val start = items.size
                    items = items + event.items
                    notifyItemRangeInserted(start, event.items.size)
                }
                states.value = event.loadStates
                listeners.forEach { it(event.loadStates) }
            }
        }
    }

    private fun replace(newItems: List<T>) {
        val old = items
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(o: Int, n: Int) = diffCallback.areItemsTheSame(old[o], newItems[n])
            override fun areContentsTheSame(o: Int, n: Int) = diffCallback.areContentsTheSame(old[o], newItems[n])
        })
        items = newItems
        diff.dispatchUpdatesTo(this)
    }

    protected fun getItem(position: Int): T? {
        receiver?.accessHint(position)
        return items[position]
    }

    override fun getItemCount() = items.size

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        listeners.add(listener)
        listener(states.value)
    }

    /** Runs the failed load again. */
    fun retry() { receiver?.retry() }

    /** Loads the list again from a new PagingSource. */
    fun refresh() { receiver?.refresh() }
}
