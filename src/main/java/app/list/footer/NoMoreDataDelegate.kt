/*
 * Binds the end-of-list row, which shows the model's text and spans all columns when the list uses
 * a staggered grid.
 */
package app.list.footer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter.ItemBinder
import app.ui.util.CloseUtil
import app.util.AppResources
import com.norronex.toolkit.App
import fm.kaka.android.R
import fm.kaka.android.R.id as IdResources

class NoMoreDataDelegate : ItemBinder<NoMoreDataDelegate.NoMoreDataViewHolder, NoMoreDataDelegate.NoMoreDataModel>() {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val textSize = AppResources.DEFAULT_VALUE

        // Inflation uses App.INSTANCE as the context rather than the parent's context, so the view
        // is styled from that context.
        val itemView: View =
            LayoutInflater.from(App.INSTANCE).inflate(R.layout.item_no_more_data, parent, false)
        return NoMoreDataViewHolder(itemView)
    }

    /**
     * Binding writes only the span flag and the text, and both are overwritten each time, so a
     * reused holder shows just the current model.
     */
    override fun bindViewHolder(holder: NoMoreDataViewHolder, model: NoMoreDataModel) {
        val layoutParams = holder.itemView.layoutParams
        // The params may not cast to StaggeredGridLayoutManager.LayoutParams. Then full span is skipped
        // and only the text is set.
        CloseUtil.castLayoutParams(layoutParams, StaggeredGridLayoutManager.LayoutParams::class.java)?.isFullSpan =
            true
        holder.content.text = model.content
    }

    class NoMoreDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The tv_content lookup runs on first access and is then kept for the life of the holder.
         */
        val content by lazy { itemView.findViewById<TextView>(IdResources.tv_content) }
    }

    class NoMoreDataModel(var content: String)
}
