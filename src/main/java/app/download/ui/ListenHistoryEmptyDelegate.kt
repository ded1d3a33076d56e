/*
 * Fills the placeholder row shown when the listening history has nothing to list. The model's
 * hasError flag chooses between an error state and a plain no-content state. The error state is
 * split by a network check into a load-problem message or a no-network message. Only the error
 * state shows the subtitle view, and tapping it runs the retry callback given at construction.
 */
package app.download.ui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBinder
import app.fm.adapter.ViewInflater
import app.ui.util.ViewFinder
import app.util.AppResources
import app.util.NetworkUtils
import com.norronex.toolkit.App
import fm.kaka.android.R
import ui.binding.FrameBinding

/**
 * History empty state delegate
 */
class ListenHistoryEmptyDelegate(private val retryCallback: (() -> Unit)) : ItemBinder<ListenHistoryEmptyDelegate.EmptyViewHolder, ListenHistoryEmptyDelegate.EmptyStateModel>() {

    /**
     * hasError is mutable, so the same model can be switched between the error and no-content
     * states. stableId comes from the instance's hashCode.
     */
    class EmptyStateModel(
        var hasError: Boolean
    ) {
        var stableId: String = this.hashCode().toString()
    }

    class EmptyViewHolder(val binding: FrameBinding) : RecyclerView.ViewHolder(binding.frame) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }


    /**
     * Needs empty_content as a RelativeLayout plus the icon, message and refresh views. The root
     * must be a FrameLayout, and it fills two constructor slots of FrameBinding.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(parent, "parent", R.layout.listen_hisitory_collection_empty, parent, false)
        // Look up each child view, remembering which one is missing for the error message
        var missingId = R.id.empty_content
        val content = ViewFinder.findChildViewById(view, R.id.empty_content) as RelativeLayout?
        if (content != null) {
            val frame = view as FrameLayout
            missingId = R.id.iv_empty_icon
            val icon = ViewFinder.findChildViewById(view, R.id.iv_empty_icon) as ImageView?
            if (icon != null) {
                missingId = R.id.tv_empty_message
                val message = ViewFinder.findChildViewById(view, R.id.tv_empty_message) as TextView?
                if (message != null) {
                    missingId = R.id.tv_refresh
                    val refresh = ViewFinder.findChildViewById(view, R.id.tv_refresh) as TextView?
                    if (refresh != null) {
                        val binding = FrameBinding(frame, content, frame, icon, message, refresh, 0)
                        return EmptyViewHolder(binding)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bindViewHolder(holder: EmptyViewHolder, item: EmptyStateModel) {
        val viewHolder = holder as EmptyViewHolder
        val model = item as EmptyStateModel
        val retryCallback = retryCallback
        val binding = viewHolder.binding

        if (model.hasError) {
            // The network is checked when the row is bound, so the message reflects connectivity
            // at bind time, not at the moment the load failed.
            if (NetworkUtils.isHighSpeedNetwork(App.INSTANCE)) {
                // network is available, so the load itself failed
                binding.image.setImageDrawable(AppResources.getDrawable(fm.kaka.android.R.drawable.ic_empty_error))
                binding.tv.text = AppResources.getString(fm.kaka.android.R.string.internet_problem)
            } else {
                binding.image.setImageDrawable(AppResources.getDrawable(fm.kaka.android.R.drawable.ic_empty_network))
                binding.tv.text = AppResources.getString(fm.kaka.android.R.string.no_network)
            }
            binding.subtitle.visibility = View.VISIBLE
        } else {
            // empty content
            binding.image.setImageDrawable(AppResources.getDrawable(2131231512))
            binding.tv.text = AppResources.getString(fm.kaka.android.R.string.no_content)

            // GONE removes the subtitle from layout, leaving just the icon and text in the empty
            // state.
            binding.subtitle.visibility = View.GONE
        }
        // The listener is set in both branches, but a GONE subtitle cannot be tapped, so retries
        // only come from the error state.
        binding.subtitle.setOnClickListener {
            retryCallback()
        }
    }
}
