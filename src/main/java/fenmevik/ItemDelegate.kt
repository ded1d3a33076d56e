/*
 * Base for per-model handlers: each supplies DiffUtil comparisons, creates its view holder, binds
 * a model and reports its view type.
 */
package fenmevik

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class ItemDelegate<Model, VH : RecyclerView.ViewHolder> : DiffUtil.ItemCallback<Model>() {

    abstract fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    abstract fun bind(model: Model, holder: VH)
    abstract fun getViewType(): Int

}
