/*
 * Renders a vertical list of book categories and reports taps to a CategorySelectListener. The
 * caller replaces categoryList with Model wrappers, each pairing a CollectionCategory with a
 * mutable isSelected flag. Binding reads that flag to style the row. A tap rewrites the flags on
 * the shared list, redraws every row and then notifies the listener.
 */
package app.book

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.model.CollectionCategory
import app.text.bottomMargin
import app.text.setOnClick
import app.util.AppResources.getColor2
import app.util.AppResources.scaleToPx
import fm.kaka.android.R
import ui.binding.BooksCategoryItemBinding

class BookCategoryAdapter(private val listener:CategorySelectListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning this list does not refresh the RecyclerView by itself. The Model objects inside
     * are mutated when a row is tapped, so whoever built the list sees those flag changes.
     */
    var categoryList:List<Model> = mutableListOf()


    interface CategorySelectListener {
        fun onCategorySelected(category: CollectionCategory?)
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates CategoryViewHolder.
        val viewHolder = holder as CategoryViewHolder
        val category = categoryList[position]
        // Both branches set all four properties because a recycled view keeps whatever background,
        // color, size and bold style its previous row gave it.
        if (category.isSelected) {
            viewHolder.binding.root.setBackgroundColor(getColor2(R.color.white))
            viewHolder.binding.name.setTextColor(getColor2(R.color.common_base_color))
            viewHolder.binding.name.setTextSize(16f)
            viewHolder.binding.name.paint.isFakeBoldText = true
        } else {
            viewHolder.binding.root.setBackgroundColor(getColor2(R.color.transparent))
            viewHolder.binding.name.setTextColor(getColor2(R.color.c_121212))
            viewHolder.binding.name.setTextSize(14f)
            viewHolder.binding.name.paint.isFakeBoldText = false


        }
        viewHolder.binding.name.text = category.category.tagName?:""
        // A tap clears every flag and then sets this row's, so only one Model is selected
        // afterwards. notifyDataSetChanged rebinds all rows to remove the old highlight before the
        // listener is told.
        viewHolder.binding.root.setOnClick {
            categoryList.forEach {
                it.isSelected = false
            }
            category.isSelected = true
            notifyDataSetChanged()
            listener?.onCategorySelected(categoryList[position].category)
        }

        // Only the last row gets 52 scaled units of bottom margin. Other rows reset to 0 so that a
        // recycled former last row loses the extra space.
        if (position==itemCount-1){
            viewHolder.binding.root.bottomMargin = scaleToPx(52)
        } else {
            viewHolder.binding.root.bottomMargin  = 0
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryViewHolder(
            BooksCategoryItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    class CategoryViewHolder(val binding: BooksCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * Selection is kept in the model rather than the view, so it survives scrolling and view
     * recycling.
     */
    data class Model(
        val category: CollectionCategory,
        var isSelected: Boolean
    )
}
