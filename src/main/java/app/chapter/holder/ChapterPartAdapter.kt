/*
 * Shows one plain text part of a chapter. createViewHolder inflates holder_chapter_part into a
 * PartViewHolder, and bindViewHolder copies the PartModel text into that holder's tx_content view.
 */
package app.chapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBinder
import fm.kaka.android.R

class ChapterPartAdapter : ItemBinder<RecyclerView.ViewHolder, Any>() {

    class PartModel (var text: String){
        /**
         * The id comes from the instance's default hashCode, so it follows object identity, not
         * the text.
         */
        val id = hashCode().toString()
    }

    class PartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The lazy lookup runs findViewById once, on first access, and reuses the cached view each
         * time the holder is rebound.
         */
        val textView by lazy {
            itemView.findViewById<TextView>(R.id.tx_content)
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.holder_chapter_part, parent, false)
        return PartViewHolder(itemView)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, model: Any) {
        (holder as PartViewHolder)
        // A wrong holder or model type throws ClassCastException here.
        model as PartModel

        holder.textView.text = model.text
    }

}
