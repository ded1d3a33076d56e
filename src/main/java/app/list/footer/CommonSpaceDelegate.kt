/*
 * Binds a spacer row, an inflated LinearLayout that can take a background colour resource and a
 * height in pixels from SpaceModel. createViewHolder inflates the layout once for each holder.
 * bindViewHolder applies the model again each time that holder is reused.
 */
package app.list.footer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBinder
import app.text.ViewUtils
import fm.kaka.android.R
import fm.kaka.android.R.id as IdResources

class CommonSpaceDelegate : ItemBinder<CommonSpaceDelegate.SpaceViewHolder, CommonSpaceDelegate.SpaceModel>() {

    override fun createViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.common_space_item, viewGroup, false)
        return SpaceViewHolder(itemView)
    }

    override fun bindViewHolder(holder: SpaceViewHolder, model: SpaceModel) {
        // A null colour leaves whatever background a recycled holder already had.
        if (model.backgroundColorID != null) {
            ViewUtils.setBackgroundColorRes(holder.container, model.backgroundColorID!!)
        }
        val layoutParams = holder.container.layoutParams
        // Null maps to -1, so null, 0 and negative heights keep the current height. For example,
        // 48 over a current 32 is applied, while 48 over 48 skips setting the params again.
        val spaceHeight = model.spaceHeight ?: -1
        if (spaceHeight > 0 && layoutParams.height != spaceHeight) {
            layoutParams.height = spaceHeight
            holder.container.layoutParams = layoutParams
        }
    }

    class SpaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val container by lazy { itemView.findViewById(IdResources.container) as LinearLayout }
    }

    data class SpaceModel(var backgroundColorID: Int? = null, var spaceHeight: Int? = null)
}
