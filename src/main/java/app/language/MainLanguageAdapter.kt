/*
 * Shows each LocaleTag of the list as one row and reports row taps to itemClickListener with the
 * tapped position and the list itself.
 */
package app.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.model.LocaleTag
import fm.kaka.android.R

/**
 * Rows of the first-run language picker: the label of each locale, with a check on the enabled one.
 */
class MainLanguageAdapter(private val valueList: ArrayList<LocaleTag>) :
    RecyclerView.Adapter<MainLanguageAdapter.LanguageViewHolder>() {

    /**
     * Read at tap time, so a listener set after binding still receives clicks; null drops them.
     */
    var itemClickListener: ItemClickListener? = null

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int, valueList: ArrayList<LocaleTag>)
    }

    class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_name)
        val check: ImageView = view.findViewById(R.id.iv_icon)
    }

    override fun getItemCount(): Int = valueList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder =
        LanguageViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.main_item_language, parent, false)
        )

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val tag = valueList[position]
        holder.name.text = tag.label ?: ""
        // INVISIBLE rather than GONE keeps the check's space, so labels stay aligned across rows.
        holder.check.visibility = if (tag.enabled) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            // bindingAdapterPosition is read at click time, so a row moved since binding reports
            // its current index; it is NO_POSITION (-1) for a row already removed.
            itemClickListener?.onItemClick(it, holder.bindingAdapterPosition, valueList)
        }
    }
}
