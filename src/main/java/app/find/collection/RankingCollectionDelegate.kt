/*
 * Renders one row of a ranking card: a collection's cover, title, author avatar and name, vote
 * count and rank. createViewHolder only inflates the binding. bindViewHolder fills every view from
 * the model's Collection2 and picks the rank badge from the row's adapter position. It also sets
 * two click targets: one opens the author's personal page and the other covers the whole row. The
 * delegate passes its visibility listener straight to ListenedItemDelegate.
 */
package app.find.collection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemRankingCollectionBinding
import app.list.footer.ListenedItemDelegate
import app.list.footer.ListenedItemDelegate.ItemVisibilityListener
import app.data.model.Collection2
import fm.kaka.android.R
import app.util.AppResources
import router.Router
import app.ui.util.CloseUtil
import app.ui.util.ViewFinder
import app.text.ViewUtils

class RankingCollectionDelegate(visibilityListener: ItemVisibilityListener<RankingCollectionDelegate.RankingCollectionViewHolder, RankingCollectionDelegate.RankingCollectionModel>) :
    ListenedItemDelegate<RankingCollectionDelegate.RankingCollectionViewHolder, RankingCollectionDelegate.RankingCollectionModel>(visibilityListener) {
    override fun createViewHolder(
        parent: ViewGroup
    ): RankingCollectionViewHolder {
        val binding = ItemRankingCollectionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RankingCollectionViewHolder(binding)
    }

    override fun bindViewHolder(
        hodler: RankingCollectionViewHolder, model: RankingCollectionModel
    ) {
        val collection = model.collection
        hodler.binding.apply {
            ViewUtils.loadImage(
                imageView,
                collection.cover,
                9f,
                64f,
                64f
            )
            tvCollectionName.text = collection.title ?: ""
            ViewUtils.loadImage(
                imageViewUser, collection.author?.profileImage, 20f
            )
            userName.text = collection.author?.name
            voteCount.text = CloseUtil.format(collection.vote)

            // The position is inside the page's own list, so rows 0–2 get the top-three
            // backgrounds. Other positions have their background cleared.
            when (hodler.bindingAdapterPosition) {
                0 -> tvRank.setBackgroundResource(R.drawable.bg_main_page_rank_1)
                1 -> tvRank.setBackgroundResource(R.drawable.bg_main_page_rank_2)
                2 -> tvRank.setBackgroundResource(R.drawable.bg_main_page_rank_3)
                else -> tvRank.setBackgroundResource(0)
            }
            // The rank text is one-based: a row at position 4 gets no badge background, and its
            // text is formatted with 5.
            tvRank.text = AppResources.getString(R.string.top_rank, hodler.bindingAdapterPosition + 1)

            // The author's ids are read from the captured collection when the click happens, and
            // each is parsed to a long for the route.
            ViewUtils.setOnClick(llUser) {
                Router.getInstance().build("/mine/PersonalCenterActivity") //个人中心页面
                    .withLong("userId",ViewFinder.parseLong(collection.author?.userId))
                    .withLong("authorId", ViewFinder.parseLong(collection.author?.authorId)).navigation()
            }
            clItemRanking.setOnClickListener(CollectionClickListener(collection,2))
        }

    }

    class RankingCollectionModel(val collection: Collection2) {
        /**
         * The id is based on the identity hash, because the class does not override hashCode, so
         * it does not follow the collection's contents.
         */
        val id = hashCode().toString()
    }
    class RankingCollectionViewHolder (val binding: ItemRankingCollectionBinding) :
        RecyclerView.ViewHolder(binding.root)
}
