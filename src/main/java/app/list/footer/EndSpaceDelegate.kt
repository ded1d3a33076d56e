/*
 * Binds the spacer shown at the end of a list. The inflated container's background colour and
 * pixel height come from Model, which is applied on every bind of a reused holder.
 */
package app.list.footer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBinder
import app.text.ViewUtils
import fm.kaka.android.R
import fm.kaka.android.R.id as IdResources

class EndSpaceDelegate : ItemBinder<EndSpaceDelegate.EndSpaceViewHolder, EndSpaceDelegate.Model>() {

    override fun createViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.end_space_item, viewGroup, false)
        return EndSpaceViewHolder(itemView)
    }

    override fun bindViewHolder(holder: EndSpaceViewHolder, model: Model) {
        // Only a non-null colour is applied, so a reused holder keeps its old colour when the
        // model has none.
        if (model.backgroundColorID != null) {
            ViewUtils.setBackgroundColorRes(holder.container, model.backgroundColorID!!)
        }
        val layoutParams = holder.container.layoutParams
        // A missing height becomes -1 and is skipped like 0. A positive height that differs from
        // the current one is written back, e.g. 120 replacing 80.
        val spaceHeight = model.spaceHeight ?: -1
        if (spaceHeight > 0 && layoutParams.height != spaceHeight) {
            layoutParams.height = spaceHeight
            holder.container.layoutParams = layoutParams
        }
    }

    class EndSpaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val container by lazy { itemView.findViewById(IdResources.container) as ViewGroup }
    }

    data class Model(var backgroundColorID: Int? = null, var spaceHeight: Int? = null)
}
