/*
 * Renders the paging load state in a footer: a spinner while loading, and a retry button plus
 * error message on error. A tap on retry calls back into the MultiTypeAdapter's retry.
 */
package fenmevik

import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

class FooterLoadStateAdapter(val multiTypeAdapter: MultiTypeAdapter) :
    LoadStateAdapter<FooterViewHolder>() {
    override fun onBindViewHolder(footerViewHolder: FooterViewHolder, loadState: LoadState) {
        footerViewHolder.progressBar.visibility =
            if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
        footerViewHolder.retryButton.visibility =
            if (loadState is LoadState.Error) View.VISIBLE else View.GONE
        val errorState = if (loadState is LoadState.Error) loadState else null
        footerViewHolder.errorMsg.apply {
            // The message view shows only when an Error carries a non-blank message; for any other
            // state errorState is null, so the view is hidden and its text set to null.
            visibility = if (!errorState?.error?.message.isNullOrBlank()) View.VISIBLE else View.GONE
            text = errorState?.error?.message
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): FooterViewHolder {
        return FooterViewHolder(parent) {
            // retry the failed load through the paging receiver
            multiTypeAdapter.retry()
        }
    }
}
