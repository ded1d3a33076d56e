/*
 * Renders a single placeholder row for a list that has nothing to show, choosing the icon, the
 * message and the retry button from the EmptyState flag. In the error case the message also
 * depends on whether the device reports a network connection at bind time.
 */
package app.download.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBinder
import app.util.AppResources
import app.util.NetworkUtils
import com.norronex.toolkit.App
import fm.kaka.android.R
import fm.kaka.android.databinding.ListenLayoutEmptyBinding

class EmptyStateAdapter(
    private val retryCallback: () -> Unit
) : ItemBinder<EmptyStateAdapter.EmptyViewHolder, EmptyStateAdapter.EmptyState>() {

    override fun createViewHolder(parent: ViewGroup): EmptyViewHolder {
        val inflate = ListenLayoutEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EmptyViewHolder(inflate)
    }

    override fun bindViewHolder(holder: EmptyViewHolder, model: EmptyState) {
        val bd = holder.binding
        if (model.hasError) {
            bd.ivEmptyIcon.background = AppResources.getDrawable2(2131231513)
            // With a connection available the internet_problem text is shown, and without one the
            // no_network text is shown instead.
            if (NetworkUtils.isNetworkAvailable(App.INSTANCE)) {
                bd.tvEmptyMessage.text = AppResources.getString2(R.string.internet_problem)
            } else {
                bd.tvEmptyMessage.text = AppResources.getString2(R.string.no_network)
            }
            bd.tvRefresh.visibility = View.VISIBLE
        } else {
            bd.ivEmptyIcon.background = AppResources.getDrawable2(2131231512)
            bd.tvEmptyMessage.text = AppResources.getString2(R.string.no_content)
            bd.tvRefresh.visibility = View.GONE
        }
        // The listener is set in both branches, but the retry view is visible, and so clickable,
        // only when hasError is true.
        bd.tvRefresh.setOnClickListener { retryCallback() }
    }

    class EmptyState(var hasError: Boolean) {
        var key = hashCode().toString()
    }

    class EmptyViewHolder(val binding: ListenLayoutEmptyBinding) : RecyclerView.ViewHolder(binding.root)
}
