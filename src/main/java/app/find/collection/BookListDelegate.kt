/*
 * Builds one feed row for a titled book list: a header with a title and an optional summary, a
 * nested grid of book items, and an action button. createViewHolder inflates the row and connects
 * its nested RecyclerView to the shared MultiTypeAdapter. registerItemTypes adds a
 * CategoryCollectionAdapter to that adapter so the grid can draw CategoryItem entries.
 * BookListViewHolder.bind then loads a model's books into the same adapter and fills the header.
 */
package app.find.collection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import bindings.FindCollectionBooklistItemNormalBinding
import com.norronex.ui.view.recycler.VisibilityCallbackGridLayoutManager
import app.list.footer.LifecycleItemDelegate
import app.list.footer.LifecycleItemDelegate.LifecycleViewHolder
import app.list.footer.ListenedItemDelegate.ItemVisibilityListener
import app.edit.personal.ClickHandler
import app.adapter.MultiTypeAdapter

class BookListDelegate(
    lifecycle: Lifecycle, itemVisibilityListener: ItemVisibilityListener<CategoryCollectionAdapter.CategoryHolder, CategoryCollectionAdapter.CategoryItem>
) : LifecycleItemDelegate<BookListDelegate.BookListViewHolder, BookListDelegate.BookListModel>(
    lifecycle
) {

    /**
     * Stored as a property because a plain constructor parameter is not reachable from
     * registerItemTypes, which hands this listener to each CategoryCollectionAdapter it creates.
     */
    private val itemListener = itemVisibilityListener

    override fun createViewHolder(parent: ViewGroup, adapter: MultiTypeAdapter): BookListViewHolder {
        val binding =
            FindCollectionBooklistItemNormalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.apply {
            // Requests a three-span, vertical, non-reversed grid; getNestedLayoutManager later
            // returns this same instance.
            rccSublist.layoutManager =
                VisibilityCallbackGridLayoutManager(
                    parent.context,
                    3, RecyclerView.VERTICAL, false
                )
            rccSublist.adapter = adapter

        }
        return BookListViewHolder(binding, adapter)
    }

    override fun registerItemTypes(adapter: MultiTypeAdapter) {

        val delegate = CategoryCollectionAdapter(itemListener)
        adapter.binders.add(delegate)

    }


    class BookListModel(
        val id: Long?,
        val title: String?,
        val summary: String?,
        val books: List<CategoryCollectionAdapter.CategoryItem>,
        val label: String?,
    ) {
        /**
         * BookListModel does not override hashCode, so this id comes from the instance's identity
         * hash and not from its fields; rebuilding a model with the same content gives it a
         * separately computed id.
         */
        var stableId: String = hashCode().toString()
    }

    class BookListViewHolder(
        val binding: FindCollectionBooklistItemNormalBinding,
        private val itemAdapter: MultiTypeAdapter
    ) : LifecycleViewHolder<BookListModel>(binding.root, itemAdapter, 0.5f) {

        override fun getNestedLayoutManager(): RecyclerView.LayoutManager {
            // The !! holds because createViewHolder assigns the layout manager before it builds
            // the holder.
            return binding.rccSublist.layoutManager!!
        }

        override fun bind(item: BookListModel?) {
            item?.let { data ->
                itemAdapter.setItems(data.books)
                binding.txtTitle.text = data.title ?: ""
                // The summary is made visible only when it has non-blank text. Otherwise it is
                // hidden and cleared.
                if (data.summary.isNullOrBlank().not()) {
                    binding.txtSummary.visibility = View.VISIBLE
                    binding.txtSummary.text = data.summary
                } else {
                    binding.txtSummary.visibility = View.GONE
                    binding.txtSummary.text = ""
                }
                // The listener is set again on each bind so that it captures the current model and
                // not one from an earlier use of this holder.
                binding.btnAction.setOnClickListener(ClickHandler(data))
            }
        }

        override val adapter: MultiTypeAdapter get() {
            return itemAdapter
        }

        companion object {
            const val DEFAULT_INDEX = 0
        }


    }
}
