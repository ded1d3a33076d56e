package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBinder
import app.chapter.holder.ChapterBlankAdapter
import app.chapter.holder.ChapterPartAdapter
import app.chapter.holder.ChapterTitleAdapter

/**
 * Rows of one text chapter: its title, one row per paragraph and a blank row at the end, each
 * drawn by the holder binder of its model's class.
 */
class ChapterContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<Any>()

    private val binders: List<Pair<Class<*>, ItemBinder<RecyclerView.ViewHolder, Any>>> = listOf(
        ChapterTitleAdapter.TitleModel::class.java to ChapterTitleAdapter(),
        ChapterPartAdapter.PartModel::class.java to ChapterPartAdapter(),
        ChapterBlankAdapter.BlankModel::class.java to ChapterBlankAdapter(),
    )

    fun setData(list: List<Any>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = binders.indexOfFirst { it.first == items[position].javaClass }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = binders[viewType].second.createViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        binders[holder.itemViewType].second.bindViewHolder(holder, items[position])
    }
}
