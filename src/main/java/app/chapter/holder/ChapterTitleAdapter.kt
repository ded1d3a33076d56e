/*
 * Shows a chapter title row. It inflates holder_chapter_title into a TitleViewHolder and writes
 * the TitleModel text into its tx_content view, which is drawn with fake bold.
 */
package app.chapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBinder
import fm.kaka.android.R

class ChapterTitleAdapter : ItemBinder<RecyclerView.ViewHolder, Any>() {

    class TitleModel(var text: String){
        /**
         * The id comes from the instance's default hashCode, so equal titles in separate models
         * usually get different ids.
         */
        val id = hashCode().toString()
    }

    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView by lazy {
            // Fake bold is set inside the lazy block, so it is applied once per holder and stays
            // in effect across rebinds.
            itemView.findViewById<TextView>(R.id.tx_content).apply {
                paint.isFakeBoldText = true
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.holder_chapter_title, parent, false)
        return TitleViewHolder(itemView)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, model: Any) {
        (holder as TitleViewHolder)
        // The casts throw ClassCastException if this binder receives another holder or model type.
        model as TitleModel

        holder.textView.text = model.text
    }

}
