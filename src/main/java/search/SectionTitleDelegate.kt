/*
 * Renders a section header in the search results with a title and an optional "more" area.
 * createViewHolder requires ll_more and tv_title, checked in that order, so the exception names
 * the first one absent. bindViewHolder sets the title. When the more area is tapped, it passes the
 * whole model to the callback given to the constructor.
 */
package search

import app.adapter.ItemBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import binding.SearchItemSectionTitleBinding
import fm.kaka.android.R
import app.text.ViewUtils
import app.ui.util.ViewFinder

class SectionTitleDelegate(private val moreCallback: (SectionTitleModel) -> Unit) : ItemBinder<SectionTitleDelegate.SectionTitleViewHolder, SectionTitleDelegate.SectionTitleModel>() {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.search_item_section_title, parent, false)
        // id of the first required view that is not found, reported in the exception below
        var missingId = R.id.ll_more
        val llMore = ViewFinder.findChildViewById(view, R.id.ll_more) as LinearLayout?
        if (llMore != null) {
            missingId = R.id.tv_title
            val tvTitle = ViewFinder.findChildViewById(view, R.id.tv_title) as TextView?
            if (tvTitle != null) {
                return SectionTitleViewHolder(SearchItemSectionTitleBinding(view as ConstraintLayout, llMore, tvTitle))
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindViewHolder(holder: SectionTitleViewHolder, model: SectionTitleModel) {
        val viewHolder = holder as SectionTitleViewHolder
        val item = model as SectionTitleModel
        // Nothing is bound when title is null. The more area is visible only when showMore is
        // exactly true; null and false both hide it, though its click listener is set either way.
        item.title?.let {
               viewHolder.binding.apply {
                   (tvTitle as TextView).text = it
                   (llMore as LinearLayout).visibility = if (item.showMore == true) View.VISIBLE else View.GONE
                   ViewUtils.setOnClick(llMore as LinearLayout) {
                       moreCallback.invoke(item)
                   }
               }
        }
    }

    /**
     * showMore defaults to false. text starts as a copy of title and can then be changed on its
     * own.
     */
    class SectionTitleModel(val title: String?,val showMore:Boolean?=false) {
        var text: String? = title
    }

    class SectionTitleViewHolder(val binding: SearchItemSectionTitleBinding) :
            RecyclerView.ViewHolder(binding.root)
}
