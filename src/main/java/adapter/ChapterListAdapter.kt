/*
 * Turns each SfmChapter into a row showing a one-based number, the title and, for locked chapters
 * only, an unlock mark; the play icon is hidden on every row. The tap handler reads the listener
 * field when the tap happens, not when the row is bound. So a listener set through
 * setItemClickListener after the rows were drawn still gets their taps.
 */
package adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.model.SfmChapter
import app.text.ViewUtils
import fm.kaka.android.R

/**
 * Chapter list of the text reader's chapter sheet. The row at currentIndex (the chapter being read)
 * is highlighted; a tap hands the position and the whole list to the listener.
 */
class ChapterListAdapter(val chapters: List<SfmChapter>, private val currentIndex: Int) :
    RecyclerView.Adapter<ChapterListAdapter.ChapterViewHolder>() {

    interface ChapterClickListener {
        fun onChapterClick(view: View?, index: Int, chapters: List<SfmChapter>)
    }

    /**
     * Null until setItemClickListener is called; until then a tap does nothing.
     */
    private var listener: ChapterClickListener? = null

    fun setItemClickListener(listener: ChapterClickListener) {
        this.listener = listener
    }

    class ChapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvIndex: TextView = view.findViewById(R.id.tv_index)
        val tvChapterTitle: TextView = view.findViewById(R.id.tv_chapter_title)
        val ivPlay: View = view.findViewById(R.id.iv_play)
        val ivUnlock: View = view.findViewById(R.id.iv_unlock)
    }

    override fun getItemCount(): Int = chapters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterViewHolder {
        return ChapterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fm_item_player_more_ep, parent, false))
    }

    override fun onBindViewHolder(holder: ChapterViewHolder, position: Int) {
        val chapter = chapters[position]
        // The number is one-based: position 0 shows "1" and position 9 shows "10".
        holder.tvIndex.text = (position + 1).toString()
        holder.tvChapterTitle.text = chapter.title
        holder.ivPlay.visibility = View.GONE
        // Both colours are set on every bind, because a recycled holder may still carry the
        // highlight of another row.
        holder.tvChapterTitle.setTextColor(Color.parseColor(if (position == currentIndex) "#FF5631" else "#121212"))
        // Visibility is set both ways for the same reason: a recycled holder may still show the
        // mark from a locked row.
        holder.ivUnlock.visibility = if (chapter.isLocked) View.VISIBLE else View.GONE
        ViewUtils.setOnSafeClick(holder.itemView, {
            // The listener gets the position this row was bound at together with the whole list,
            // and picks the chapter from them.
            listener?.onChapterClick(holder.itemView, position, chapters)
        })
    }
}
