/*
 * Binds comment rows showing author, VIP badge, like state, sticky marker, time and expandable
 * text. Tapping the avatar or the name opens the personal center route with the comment's userId
 * as a long. getChangePayload returns a like-only payload for every change, and bindWithPayloads
 * uses that payload to refresh just the like count, colour and icon. A call with no payloads falls
 * back to the full bind. Each item's expanded flag decides on every bind whether the text is shown
 * expanded or collapsed.
 */
package app.fm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBinder
import app.data.model.Comment
import util.toSafeLong as toLongId
import app.fm.databinding.FmItemCommentBinding
import app.text.ExpandableWrapper as ExpandableText
import app.text.loadAvatar
import app.text.loadImage
import app.text.onClick
import app.util.AppResources
import date.DateUtils
import app.util.DurationFormatter
import fm.kaka.android.R
import java.util.UUID

class CommentAdapter(
    private val viewClickCallback: ((View?, CommentItem) -> Unit),
    private val likeCallback: ((CommentItem) -> Unit),
    private val moreCallback: ((CommentItem) -> Unit),
    private val expandCallback: ((CommentItem) -> Unit),
) : ItemBinder<CommentAdapter.CommentViewHolder, CommentAdapter.CommentItem>() {

    override fun createViewHolder(parent: ViewGroup): CommentViewHolder =
        CommentViewHolder(FmItemCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindViewHolder(holder: CommentViewHolder, model: CommentItem) {
        with(holder.binding) {
            val sfmComment = model.sfmComment
            ivAvatar.loadAvatar(sfmComment.commentUser?.photoUrl)
            ivAvatar.onClick {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/mine/PersonalCenterActivity")
                    .withLong("userId", sfmComment.userId.toLongId())
                    .navigation()
            }
            val sfmVipInfo = sfmComment.commentUser?.vipInfo
            sfmVipInfo?.let {
                ivVip.visibility = VISIBLE
                it.icon?.let { icon ->
                    ivVip.loadImage(icon)
                }
            } ?: let {
                ivVip.visibility = GONE
            }
            // Zero likes hides the count entirely.
            tvLikeNum.visibility = if (sfmComment.likeNum == 0L) GONE else VISIBLE
            tvLikeNum.text = DurationFormatter.formatLikeCount(sfmComment.likeNum ?: 0)
            tvLikeNum.setTextColor(AppResources.getColor(if (sfmComment.isLiked) R.color.c_FF5631 else R.color.c_FF6F7789))
            ivLike.setImageDrawable(AppResources.getDrawable(if (sfmComment.isLiked) R.drawable.fm_ic_liked else R.drawable.fm_ic_not_like))
            ivTopComment.visibility = if (sfmComment.sticky) VISIBLE else GONE
            tvName.text = sfmComment.commentUser?.nickname
            tvName.onClick {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/mine/PersonalCenterActivity")
                    .withLong("userId", sfmComment.userId.toLongId())
                    .navigation()
            }
            tvTime.text = DateUtils.format(sfmComment.commentTime)
            // The visible suffix is three dots followed by the localized word.
            val moreString = "...${AppResources.getString(R.string.more)}"
            val expandableText = ExpandableText(tvComment).apply {
                text = sfmComment.comment
                moreText = moreString
                moreString?.let {
                    // The span starts at index 3 to skip the dots, so only the word is styled and
                    // clickable; with "more" the suffix "...more" has length 7 and the span covers
                    // 3 to 7.
                    addSpan(3, moreString.length, R.color.common_base_color, ClickListener(model, this))
                }
                transition?.setDuration(250)
                rootView = root
                maxLines = 5
            }
            // A new wrapper is built on every bind, so the state comes from the item's expanded
            // flag and not from the recycled view.
            if (model.expanded) {
                expandableText.expand(false)
            } else {
                expandableText.collapse(false)
            }
            ivLike.onClick {
                likeCallback.invoke(model)
            }
            ivMore.onClick {
                moreCallback.invoke(model)
            }
            root.onClick {
                viewClickCallback.invoke(root, model)
            }

        }
    }

    override fun bindWithPayloads(holder: CommentViewHolder, model: CommentItem, payloads: List<Any>?) {
        if (payloads.isNullOrEmpty()) {
            bindViewHolder(holder, model)
        } else {
            // Only the first payload is read; if it is not a CommentPayload, the row is left as it
            // is.
            val payload = payloads[0] as? CommentPayload ?: return
            with(holder.binding) {
                tvLikeNum.visibility = if (payload.likeNum == 0L) GONE else VISIBLE
                tvLikeNum.text = DurationFormatter.formatLikeCount(payload.likeNum ?: 0)
                tvLikeNum.setTextColor(AppResources.getColor(if (payload.isLiked) R.color.c_FF5631 else R.color.c_FF6F7789))
                ivLike.setImageDrawable(AppResources.getDrawable(if (payload.isLiked) R.drawable.fm_ic_liked else R.drawable.fm_ic_not_like))
            }
        }
    }

    /**
     * The payload is built from the new item only, so even an unrelated change takes the partial
     * path and refreshes only the like views.
     */
    override fun getChangePayload(oldItem: CommentItem, newItem: CommentItem): Any? {
        return CommentPayload(newItem.sfmComment.isLiked, newItem.sfmComment.likeNum)
    }

    /**
     * expanded is read on each full bind to choose between expanding and collapsing the text.
     */
    class CommentItem(@JvmField val sfmComment: Comment) {
        var stableId = UUID.randomUUID().toString()
        @JvmField
        var expanded: Boolean = false
    }

    class CommentViewHolder(val binding: FmItemCommentBinding) : RecyclerView.ViewHolder(binding.root)

    inner class CommentPayload(
        val isLiked: Boolean,
        val likeNum: Long?
    )

}
