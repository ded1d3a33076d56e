/*
 * Shows a plain list of strings, one text row each, and reports the string of a tapped row to
 * listener.
 */
package search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.SingleViewBinding
import fm.kaka.android.R
import app.text.ViewUtils
import app.ui.util.ViewFinder

class SearchTextAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: OnItemClickListener? = null

    /**
     * This is a plain property, so assigning a new list does not notify the adapter; the caller
     * has to trigger a refresh after replacing it.
     */
    var texts: List<String> = ArrayList()

    override fun getItemCount(): Int {
        return texts.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val textViewHolder = holder as TextViewHolder
        // Both the text and the click index texts by layoutPosition, read at that moment. The
        // click therefore reports the string at the row's current position, not one captured at
        // bind time.
        textViewHolder.binding.textView.setText(texts[textViewHolder.layoutPosition])
        ViewUtils.setOnClick(textViewHolder.binding.container) {
         listener?.onItemClick(texts[textViewHolder.layoutPosition])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.find_item_search, parent, false)
        // search_tv_des is the only required child; if it is absent, creation throws with that
        // id's resource name.
        val textView = ViewFinder.findChildViewById(inflate, R.id.search_tv_des) as TextView?
        if (textView == null) {
            throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(R.id.search_tv_des)
            )
        }
        val singleViewBinding = SingleViewBinding(inflate as ConstraintLayout, textView, 0)
        return TextViewHolder(singleViewBinding)
    }

    inner class TextViewHolder(val binding: SingleViewBinding) : RecyclerView.ViewHolder(binding.container) {
    }


    interface OnItemClickListener {
        fun onItemClick(text: String)
    }

}
