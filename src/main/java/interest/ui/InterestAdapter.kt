/*
 * Shows interest names in a RecyclerView, and a row's selected state mirrors the item's checked
 * flag. A tap flips that flag on the shared Interest object, redraws the row and hands the whole
 * list to onToggle, so listeners see every entry's current state rather than only the one that
 * changed. When items is null the list shows no rows.
 */
package interest.ui

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.data.model.Interest
import app.fm.adapter.ViewInflater
import fm.kaka.android.R
import ui.binding.ItemInterestBinding

class InterestAdapter : RecyclerView.Adapter<InterestAdapter.InterestViewHolder>() {

    /**
     * Read on every count and bind; assigning a new list does not notify the adapter.
     */
    var items: List<Interest>? = null

    /** Told the whole list after a tap flips one entry's checked state. */
    var onToggle: ((List<Interest>) -> Unit)? = null

    class InterestViewHolder(val binding: ItemInterestBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: InterestViewHolder, position: Int) {
        val item = items?.get(position)
        holder.binding.name.text = item?.name ?: ""
        holder.binding.root.isSelected = item?.checked == true
        holder.binding.root.setOnClickListener {
            // Only a null items list gives a null item here, and the tap is then ignored.
            if (item == null) return@setOnClickListener
            item.checked = !item.checked
            // The position is read at tap time, so the row is redrawn where it now sits even if it
            // has moved since it was bound.
            notifyItemChanged(holder.bindingAdapterPosition)
            onToggle?.invoke(items.orEmpty())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InterestViewHolder {
        val view = ViewInflater.inflate(
            parent,
            "parent",
            R.layout.layout_item_interest,
            parent,
            false
        )
        val name = ViewBindings.findChildViewById<TextView>(view, R.id.name)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.name)
            )
        return ItemInterestBinding(view as LinearLayout, name, 3).run { InterestViewHolder(this) }
    }
}
