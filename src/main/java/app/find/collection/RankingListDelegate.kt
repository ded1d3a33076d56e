/*
 * Builds a strip of ranking cards that swipes horizontally. createViewHolder sets up the nested
 * RecyclerView with a horizontal layout manager, the shared MultiTypeAdapter and a
 * PagerSnapHelper. registerItemTypes adds a RankingPagerDelegate and passes it this delegate's
 * lifecycle and both visibility listeners, so that each card can build its own list of
 * RankingCollectionDelegate rows. bind hands the model's list of pages to the adapter.
 */
package app.find.collection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import bindings.FindCollectionRankingBinding
import com.norronex.ui.view.recycler.VisibilityCallbackLinearLayoutManager
import app.list.footer.LifecycleItemDelegate
import app.list.footer.LifecycleItemDelegate.LifecycleViewHolder
import app.list.footer.ListenedItemDelegate.ItemVisibilityListener
import app.adapter.MultiTypeAdapter

class RankingListDelegate(
    lifecycle: Lifecycle,
    pagerVisibilityListener: ItemVisibilityListener<RankingPagerDelegate.RankingPagerViewHolder, RankingPagerDelegate.RankingPagerModel>,
    itemVisibilityListener: ItemVisibilityListener<RankingCollectionDelegate.RankingCollectionViewHolder, RankingCollectionDelegate.RankingCollectionModel>
) : LifecycleItemDelegate<RankingListDelegate.RankingListViewHolder, RankingListDelegate.RankingListModel>(
    lifecycle
) {
    /**
     * These are stored because registerItemTypes needs the lifecycle and both listeners to build
     * the nested delegate, and plain constructor parameters are not visible there.
     */
    private val hostLifecycle = lifecycle
    private val pagerListener = pagerVisibilityListener
    private val itemListener = itemVisibilityListener
    override fun createViewHolder(parent: ViewGroup, adapter: MultiTypeAdapter): RankingListViewHolder {
        val binding = FindCollectionRankingBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        binding.vpRanking.layoutManager =
            VisibilityCallbackLinearLayoutManager(
                parent.context,
                RecyclerView.HORIZONTAL, false
            )
        binding.vpRanking.adapter = adapter

        // one ranking page per swipe
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.vpRanking)
        return RankingListViewHolder(binding, adapter)
    }

    override fun registerItemTypes(adapter: MultiTypeAdapter) {

        val rankingPagerDelegate =
            RankingPagerDelegate(hostLifecycle, pagerListener, itemListener)
        adapter.binders.add(rankingPagerDelegate)
    }


    class RankingListModel(
        val pagers: List<RankingPagerDelegate.RankingPagerModel>
    ) {
        /**
         * The id is derived from the identity hash, because the class does not override hashCode.
         */
        var id = hashCode().toString()
    }


    class RankingListViewHolder(
        val binding: FindCollectionRankingBinding,
        adapter: MultiTypeAdapter
    ) : LifecycleViewHolder<RankingListModel>(binding.root, adapter, 0.3f) {

        override fun getNestedLayoutManager(): RecyclerView.LayoutManager {
            // This is non-null as long as the holder came from createViewHolder, which sets the
            // layout manager first.
            return binding.vpRanking.layoutManager!!
        }

        override fun bind(data: RankingListModel?) {
            data?.let {
                adapter.setItems(it.pagers)
                // This acts on whatever child sits at index 0 of the RecyclerView at bind time; if
                // no child is attached yet, the ?. call does nothing.
                binding.vpRanking.getChildAt(0)?.overScrollMode = View.OVER_SCROLL_NEVER
            }
        }
    }

}
