/*
 * Shows an empty chapter row by inflating holder_chapter_blank into a plain view holder. Binding
 * only casts the holder and the model, so nothing is written to the view.
 */
package app.chapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBinder
import fm.kaka.android.R

/**
 *  空白条目
 *
 * */
class ChapterBlankAdapter : ItemBinder<RecyclerView.ViewHolder, Any>() {

    class BlankModel {
        /**
         * The id is this instance's default hashCode as text, so two separate BlankModel objects
         * normally get different ids.
         */
        val id = hashCode().toString()
    }

    class BlankViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.holder_chapter_blank, parent, false)
        return BlankViewHolder(itemView)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, model: Any) {
        // Both casts throw ClassCastException if another holder or model type is passed in.
        holder as BlankViewHolder
        model as BlankModel
    }

}
