/*
 * Builds one ranking card inside the horizontal strip: a title, a subtitle, a show-all link and a
 * vertical list of ranked collections. createViewHolder connects the card's inner RecyclerView to
 * the shared MultiTypeAdapter. registerItemTypes adds a RankingCollectionDelegate so that this
 * adapter can draw the rows. bind fills the header, sets the show-all click and loads the rows,
 * then styles the card from its position in the outer strip. Unlike BookListDelegate,
 * RankingListDelegate and RecommendListDelegate, it also passes its own visibility listener to
 * LifecycleItemDelegate.
 */
package app.find.collection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import analytics.TrackerHolder
import com.norronex.ui.view.recycler.VisibilityCallbackLinearLayoutManager
import databinding.FindCollectionRankingItemBinding
import app.list.footer.LifecycleItemDelegate
import app.list.footer.LifecycleItemDelegate.LifecycleViewHolder
import app.list.footer.ListenedItemDelegate.ItemVisibilityListener
import app.bundle.BundleBuilder
import fm.kaka.android.R
import app.adapter.MultiTypeAdapter
import app.util.AppResources
import router.Router
import app.text.ViewUtils

class RankingPagerDelegate(
    lifecycle: Lifecycle,
    pagerVisibilityListener: ItemVisibilityListener<RankingPagerDelegate.RankingPagerViewHolder, RankingPagerDelegate.RankingPagerModel>,
    itemVisibilityListener: ItemVisibilityListener<RankingCollectionDelegate.RankingCollectionViewHolder, RankingCollectionDelegate.RankingCollectionModel>
) : LifecycleItemDelegate<RankingPagerDelegate.RankingPagerViewHolder, RankingPagerDelegate.RankingPagerModel>(
    lifecycle,
    pagerVisibilityListener
) {

    private val pagerListener = pagerVisibilityListener

    /**
     * Kept for registerItemTypes, which hands it to each RankingCollectionDelegate it creates.
     */
    private val itemListener = itemVisibilityListener

    override fun createViewHolder(parent: ViewGroup, adapter: MultiTypeAdapter): RankingPagerViewHolder {
        val binding = FindCollectionRankingItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // Each card's rows stack vertically. This layout manager is also what getNestedLayoutManager
        // hands back.
        binding.rvRanking.layoutManager =
            VisibilityCallbackLinearLayoutManager(
                parent.context,
                RecyclerView.VERTICAL, false
            )
        binding.rvRanking.adapter = adapter
        return RankingPagerViewHolder(binding, adapter)
    }

    override fun registerItemTypes(adapter: MultiTypeAdapter) {

        val rankingCollectionDelegate = RankingCollectionDelegate(itemListener)
        adapter.binders.add(rankingCollectionDelegate)
    }


    class RankingPagerModel(
        val title: String?,
        val subtitle: String?,
        val type: String?,
        val items: List<RankingCollectionDelegate.RankingCollectionModel>?,
    ) {
        /**
         * The id is based on the identity hash, because the class does not override hashCode.
         */
        val id = hashCode().toString()
    }


    class RankingPagerViewHolder(
        val binding: FindCollectionRankingItemBinding,
        adapter: MultiTypeAdapter
    ) : LifecycleViewHolder<RankingPagerModel>(binding.root, adapter, 0.5f) {
        override fun getNestedLayoutManager(): RecyclerView.LayoutManager {
            return binding.rvRanking.layoutManager!!
        }

        override fun bind(data: RankingPagerModel?) {
            data?.let { model ->
                binding.tvTitle.text = model.title
                binding.tvSubTitle.text = model.subtitle
                // The click lambda captures this bind's model, so both the route and the logged
                // event use the card's current type.
                ViewUtils.setOnClick(binding.tvShowAll) {
                    Router.getInstance().build("/book/RankActivity")
                        .withString("type", model.type).navigation()
                    val bundle = BundleBuilder()
                        .apply { put("type", model.type ?: "daily") }
                        .bundle
                    // Each tracker may be null, and a null one is skipped; when both exist, the
                    // same bundle is sent to each.
                    TrackerHolder.primary?.logEvent("rank_card_more_click", bundle)
                    TrackerHolder.secondary?.logEvent("rank_card_more_click", bundle)
                }
                // If items is null, setItems is not called, and the inner adapter keeps whatever
                // list it was last given.
                data.items?.let {
                    adapter.setItems(it)
                }
                // Styling uses the card's position in the outer pager, not in the inner list.
                // Cards 0 and 1 get an end margin that spaces them from the next card; card 2 and
                // later get no margin. Only these three positions get a background. The margin
                // dimension is truncated to whole pixels by toInt.
                when (absoluteAdapterPosition) {
                    0 -> {
                        binding.clRankingItem.background =
                            AppResources.getDrawable(R.drawable.bg_ranking_1)
                        // The cast requires the card's parent to supply MarginLayoutParams; any
                        // other params type throws ClassCastException here.
                        val params =
                            binding.clRankingItem.layoutParams as ViewGroup.MarginLayoutParams
                        params.marginEnd =
                            binding.clRankingItem.context.resources.getDimension(R.dimen.main_page_rank_item_interval)
                                .toInt()
                    }

                    1 -> {
                        binding.clRankingItem.background =
                            AppResources.getDrawable(R.drawable.bg_ranking_2)
                        val params =
                            binding.clRankingItem.layoutParams as ViewGroup.MarginLayoutParams
                        params.marginEnd =
                            binding.clRankingItem.context.resources.getDimension(R.dimen.main_page_rank_item_interval)
                                .toInt()
                    }

                    2 -> {
                        binding.clRankingItem.background =
                            AppResources.getDrawable(R.drawable.bg_ranking_3)
                        (binding.clRankingItem.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = 0
                    }

                    else -> {
                        // Positions after 2 also clear the background, so no ranking drawable from
                        // an earlier use of this holder remains.
                        binding.clRankingItem.background = null
                        (binding.clRankingItem.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = 0
                    }
                }


            }

        }

    }

}
