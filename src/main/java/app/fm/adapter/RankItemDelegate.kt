/*
 * Binds one row of a ranking list, showing a user's avatar, nickname, vote count, optional VIP
 * icon and rank. createViewHolder inflates the row and collects six child views in a fixed order,
 * throwing on the first missing one. bindViewHolder fills those views from the item's rank detail
 * and picks the rank display from the holder's position. Tapping a row opens the personal center
 * route for that user.
 */
package app.fm.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBinder
import app.databinding.RankItemBinding
import router.Router
import app.text.ViewUtils
import app.util.AppResources
import app.ui.util.ViewFinder
import com.norronex.fm.data.GetCollectionRankDetail
import fm.kaka.android.R
import fm.kaka.android.R.id as IdResources

class RankItemDelegate : ItemBinder<RankItemDelegate.RankViewHolder, RankItemDelegate.RankItemModel>() {

    class RankViewHolder(val binding: RankItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * A rank below 3 hides the number and shows the badge image; anything else shows the
         * number as text. For example, rank 2 shows the badge, and rank 4 shows the text "4".
         */
        fun updateRankBadge(rank: Int, rankTextView: TextView, rankImageView: ImageView) {
            val isTopThree = rank < 3

            rankTextView.visibility = if (isTopThree) View.INVISIBLE else View.VISIBLE
            rankImageView.visibility = if (isTopThree) View.VISIBLE else View.INVISIBLE
            rankTextView.text = if (isTopThree) "" else rank.toString()
        }
    }

    class RankItemModel(val rankDetail: GetCollectionRankDetail.RankItem) {
        /**
         * The id comes from the object's own hashCode, which this class does not override. Two
         * models wrapping equal rank items therefore do not share an id.
         */
        var stableId: String = hashCode().toString()
    }

    /**
     * Each lookup runs only after the previous one succeeded, so missingId always holds the first
     * id that was not found.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.fm_item_rank, parent, false)
        // id of the view looked up last, reported if it is missing
        var missingId = IdResources.iv_reward_cover
        val ivRewardCover = ViewFinder.findChildViewById(view, IdResources.iv_reward_cover) as ImageView?
        if (ivRewardCover != null) {
            missingId = IdResources.iv_reward_rank
            val ivRewardRank = ViewFinder.findChildViewById(view, IdResources.iv_reward_rank) as ImageView?
            if (ivRewardRank != null) {
                missingId = IdResources.iv_vip
                val ivVip = ViewFinder.findChildViewById(view, IdResources.iv_vip) as ImageView?
                if (ivVip != null) {
                    missingId = IdResources.tv_reward_content
                    val tvRewardContent = ViewFinder.findChildViewById(view, IdResources.tv_reward_content) as TextView?
                    if (tvRewardContent != null) {
                        missingId = IdResources.tv_reward_rank
                        val tvRewardRank = ViewFinder.findChildViewById(view, IdResources.tv_reward_rank) as TextView?
                        if (tvRewardRank != null) {
                            missingId = IdResources.tv_reward_title
                            val tvRewardTitle = ViewFinder.findChildViewById(view, IdResources.tv_reward_title) as TextView?
                            if (tvRewardTitle != null) {
                                val binding = RankItemBinding(view as ConstraintLayout, ivRewardCover, ivRewardRank, ivVip,
                                    tvRewardContent, tvRewardRank, tvRewardTitle, 1)
                                // Reached only when all six views were found.
                                return RankViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // Thrown with the resource name of the first view that could not be found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun bindViewHolder(viewHolder: RankViewHolder, item: RankItemModel) {
        val binding = viewHolder.binding

        val rankDetail = item.rankDetail

        // Load rank item image
        ViewUtils.loadImage(binding.ivRewardCover as ImageView, rankDetail?.user?.photoUrl ?: "")
        // A missing user or nickname leaves the title empty. In the same case, the cover loader is
        // given an empty URL.
        binding.tvRewardTitle.text = rankDetail?.user?.nickname ?: ""
        binding.tvRewardContent.text = if (!TextUtils.isEmpty(rankDetail?.vote.toString()))
            AppResources.getFormattedString(R.string.collection_reward_value, rankDetail?.vote) else ""

        val vipInfo = rankDetail?.user?.vipInfo
        // The VIP view is visible whenever vipInfo exists. A new image is loaded into it only when
        // the icon is non-null.
        if (vipInfo != null) {
            binding.ivVip.visibility = View.VISIBLE

            vipInfo.icon?.let {
                ViewUtils.loadCircleImage(binding.ivVip as ImageView, it)
            }
        } else {
            binding.ivVip.visibility = View.GONE
        }

        // the first three positions show a badge drawable instead of the number
        when (viewHolder.position) {
            // Positions 0 to 2 each set their own badge drawable and pass the position itself,
            // which is below 3, so the badge shows.
            0 -> {
                (binding.ivRewardRank as ImageView).setImageResource(2131231266)
                viewHolder.updateRankBadge(viewHolder.position, binding.tvRewardRank, binding.ivRewardRank as ImageView)
            }
            1 -> {
                (binding.ivRewardRank as ImageView).setImageResource(2131231267)
                viewHolder.updateRankBadge(viewHolder.position, binding.tvRewardRank, binding.ivRewardRank as ImageView)
            }
            2 -> {
                (binding.ivRewardRank as ImageView).setImageResource(2131231268)
                viewHolder.updateRankBadge(viewHolder.position, binding.tvRewardRank, binding.ivRewardRank as ImageView)
            }
            else -> {
                // Later positions pass position + 1 so the text is one-based. Position 3 therefore
                // shows "4".
                viewHolder.updateRankBadge(viewHolder.position + 1, binding.tvRewardRank, binding.ivRewardRank as ImageView)
            }
        }

        ViewUtils.setOnSafeClick(
            binding.root,
            {
                // The userId extra falls back to 0 when the user or its id is missing.
                Router.getInstance()
                    .build("/mine/PersonalCenterActivity")
                    .withLong("userId", item.rankDetail?.user?.userId?.toLong() ?: 0L)
                    .navigation()
            }
        )
    }
}
