// Stands in for AndroidX Paging 3 (not served here): an adapter of one row (a header or footer)
// that shows a LoadState while it is Loading or Error, and no row otherwise.
package androidx.paging

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class LoadStateAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    var loadState: LoadState = LoadState.NotLoading(false)
        set(value) {
            if (field == value) return
            val had = shows(field)
            val has = shows(value)
            field = value
            when {
                had && !has -> notifyItemRemoved(0)
                has && !had -> notifyItemInserted(0)
                has -> notifyItemChanged(0)
            }
        }

    private fun shows(state: LoadState) = state is LoadState.Loading || state is LoadState.Error

    override fun getItemCount() = if (shows(loadState)) 1 else 0

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = onCreateViewHolder(parent, loadState)

    final override fun onBindViewHolder(holder: VH, position: Int) = onBindViewHolder(holder, loadState)

    abstract fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): VH

    abstract fun onBindViewHolder(holder: VH, loadState: LoadState)
}
