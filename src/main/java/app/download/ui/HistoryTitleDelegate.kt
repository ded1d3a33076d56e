/*
 * Renders a section heading for the history part of the list. createViewHolder inflates
 * history_title and wraps its tv_title text view in a TitleBinding. bindViewHolder copies the
 * model's title into it, and no listeners are attached.
 */
package app.download.ui

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBinder
import app.fm.adapter.ViewInflater
import app.ui.util.ViewFinder
import fm.kaka.android.R
import ui.binding.TitleBinding

/**
 * History section title delegate
 */
class HistoryTitleDelegate : ItemBinder<HistoryTitleDelegate.HistoryTitleViewHolder, HistoryTitleDelegate.HistoryTitleModel>() {

    /**
     * The title can change after creation and may be null, which shows no text. stableId is
     * derived from this object's own hashCode, not from the title.
     */
    class HistoryTitleModel(
        var title: String?
    ) {
        var stableId: String = this.hashCode().toString()
    }

    class HistoryTitleViewHolder(val binding: TitleBinding) : RecyclerView.ViewHolder(binding.root)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(parent, "parent", R.layout.history_title, parent, false)
        val title = ViewFinder.findChildViewById(view, R.id.tv_title) as TextView?
        if (title == null) {
            val resourceName = view.resources.getResourceName(R.id.tv_title)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val binding = TitleBinding(view as LinearLayout, title, 1)
        return HistoryTitleViewHolder(binding)
    }

    override fun bindViewHolder(holder: HistoryTitleViewHolder, item: HistoryTitleModel) {
        val viewHolder = holder as HistoryTitleViewHolder
        val model = item as HistoryTitleModel

        viewHolder.binding.title.text = model.title
    }
}
