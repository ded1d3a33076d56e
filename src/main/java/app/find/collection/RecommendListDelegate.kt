/*
 * Builds one feed row for a recommended collection list: a title, an optional summary and a nested
 * grid of RecommendItem entries. createViewHolder inflates the row and gives its nested
 * RecyclerView a three-span horizontal grid and the shared MultiTypeAdapter. registerItemTypes
 * adds a RecommendCollectionAdapter to that adapter, and bind loads the model's books into it and
 * fills the header. It follows the same pattern as BookListDelegate but has a horizontal grid, no
 * action button and no label field.
 */
package app.find.collection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import bindings.FindCollectionRecommendItemNormalBinding
import com.norronex.ui.view.recycler.VisibilityCallbackGridLayoutManager
import app.list.footer.LifecycleItemDelegate
import app.list.footer.LifecycleItemDelegate.LifecycleViewHolder
import app.list.footer.ListenedItemDelegate.ItemVisibilityListener
import app.adapter.MultiTypeAdapter

class RecommendListDelegate(
    lifecycle: Lifecycle,
    itemVisibilityListener: ItemVisibilityListener<RecommendCollectionAdapter.RecommendHolder, RecommendCollectionAdapter.RecommendItem>
) : LifecycleItemDelegate<RecommendListDelegate.RecommendListViewHolder, RecommendListDelegate.RecommendListModel>(
    lifecycle
) {

    /**
     * Kept as a property so that registerItemTypes can pass it to each RecommendCollectionAdapter.
     */
    private val itemListener = itemVisibilityListener

    override fun createViewHolder(parent: ViewGroup, adapter: MultiTypeAdapter): RecommendListViewHolder {
        val binding =
            FindCollectionRecommendItemNormalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.apply {
            rccSublist.layoutManager =
                VisibilityCallbackGridLayoutManager(
                    parent.context,
                    3, RecyclerView.HORIZONTAL, false
                )
            rccSublist.adapter = adapter

        }
        return RecommendListViewHolder(binding, adapter)
    }

    override fun registerItemTypes(adapter: MultiTypeAdapter) {

        val delegate = RecommendCollectionAdapter(itemListener)
        adapter.binders.add(delegate)
    }


    class RecommendListModel(
        val id: Long?,
        val title: String?,
        val summary: String?,
        val books: List<RecommendCollectionAdapter.RecommendItem>,
    ) {
        /**
         * The id is based on the identity hash, because the class does not override hashCode, so
         * models with equal contents are not matched by it.
         */
        var stableId: String = hashCode().toString()
    }

    class RecommendListViewHolder(
        val binding: FindCollectionRecommendItemNormalBinding,
        adapter: MultiTypeAdapter
    ) : LifecycleViewHolder<RecommendListModel>(binding.root, adapter, 0.5f) {
        /**
         * Holds the constructor argument so that the adapter override below can return it, because
         * the plain parameter is only visible during construction.
         */
        private val itemAdapter = adapter
        override fun getNestedLayoutManager(): RecyclerView.LayoutManager {
            return binding.rccSublist.layoutManager!!
        }
        override val adapter: MultiTypeAdapter get() {
            return itemAdapter
        }

        override fun bind(item: RecommendListModel?) {
            item?.let { data ->
                itemAdapter.setItems(data.books)
                binding.txtTitle.text = data.title ?: ""
                // The summary is shown only when it has non-blank text. Otherwise it is hidden.
                if (data.summary.isNullOrBlank().not()) {
                    binding.txtSummary.visibility = View.VISIBLE
                    binding.txtSummary.text = data.summary
                } else {
                    binding.txtSummary.visibility = View.GONE
                    // Clearing the text as well as hiding the view ensures that no earlier row's
                    // summary stays in a recycled view.
                    binding.txtSummary.text = ""
                }
            }
        }
    }
}
