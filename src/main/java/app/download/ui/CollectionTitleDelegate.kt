/*
 * Renders a section heading for the collections part of the list. createViewHolder inflates
 * history_collection_title and wraps its tv_title text view in a TitleBinding. bindViewHolder
 * copies the model's title into that view, and the heading has no click handling.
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
 * Collection section title delegate
 */
class CollectionTitleDelegate : ItemBinder<CollectionTitleDelegate.CollectionTitleViewHolder, CollectionTitleDelegate.CollectionTitleModel>() {

    /**
     * The title is mutable and nullable, and a null title clears the text. stableId comes from
     * this instance's hashCode, so it identifies the object, not the text.
     */
    class CollectionTitleModel(
        var title: String?
    ) {
        var stableId: String = this.hashCode().toString()
    }

    class CollectionTitleViewHolder(val binding: TitleBinding) : RecyclerView.ViewHolder(binding.root)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(parent, "parent", R.layout.history_collection_title, parent, false)
        val title = ViewFinder.findChildViewById(view, R.id.tv_title) as TextView?
        if (title == null) {
            val resourceName = view.resources.getResourceName(R.id.tv_title)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val binding = TitleBinding(view as LinearLayout, title, 0)
        return CollectionTitleViewHolder(binding)
    }

    override fun bindViewHolder(holder: CollectionTitleViewHolder, item: CollectionTitleModel) {
        val viewHolder = holder as CollectionTitleViewHolder
        val model = item as CollectionTitleModel

        viewHolder.binding.title.text = model.title
    }
}
