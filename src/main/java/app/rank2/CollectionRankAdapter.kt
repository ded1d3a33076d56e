package app.rank2

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.model.Collection2
import app.list.footer.ListenedItemDelegate
import router.Router
import app.text.loadImage
import app.text.setOnClick
import androidx.core.content.ContextCompat as DrawableHelper
import app.ui.util.AppUtils
import app.ui.util.formatCount
import util.safe
import fm.kaka.android.databinding.LayoutItemCollectionBookRankBinding

class CollectionRankAdapter(private val listener9: ListenedItemDelegate.ItemVisibilityListener<CollectionRankAdapter.RankViewHolder, CollectionRankAdapter.CollectionItem>

) : ListenedItemDelegate<CollectionRankAdapter.RankViewHolder, CollectionRankAdapter.CollectionItem>(listener9) {
    override fun getListener(): ListenedItemDelegate.ItemVisibilityListener<RankViewHolder, CollectionItem> {
        return listener9
    }
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = LayoutItemCollectionBookRankBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RankViewHolder(binding)
    }

    override fun bindViewHolder(holder: RankViewHolder, model: CollectionItem) {
        val collection = model.collection ?: return
        val binding = holder.binding
        // Positions 0 to 2 get an image badge; later positions show the 1-based rank as text, e.g.
        // position 3 shows "4". Rank follows the adapter position, not a field on the item.
        when (holder.bindingAdapterPosition) {
            0 -> {
                binding.ivRank.text = holder.createRankIcon(binding.ivRank.context, 2131231266)
            }
            1 -> {
                binding.ivRank.text = holder.createRankIcon(binding.ivRank.context, 2131231267)
            }
            2 -> {
                binding.ivRank.text = holder.createRankIcon(binding.ivRank.context, 2131231268)
            }
            else -> {
                binding.ivRank.text = (holder.bindingAdapterPosition + 1).toString()
            }
        }
        binding.imageView.loadImage(collection.cover, 8f)
        binding.title.text = collection.title
        binding.descrpition.text = collection.introduction
        binding.imageViewUser.loadImage(collection.author?.profileImage, 20f)
        binding.userName.text = collection.author?.name
        binding.voteCount.text = collection.vote.formatCount()
        // Opens the author's personal center with both the user id and the author id.
        binding.llUser.setOnClick {
            Router.getInstance()
                .build("/mine/PersonalCenterActivity")
                .withLong("userId", collection.author?.userId.safe)
                .withLong("authorId", collection.author?.authorId.safe)
                .navigation()
        }
        binding.root.setOnClick(CollectionClickTracker(collection, model))
    }

    /**
     * hashCode is not overridden, so key comes from this instance's identity. A new item for the
     * same collection and type normally gets a different key.
     */
    class CollectionItem(val collection: Collection2,type: String) {
        var key = hashCode().toString()
        var type = type
    }

    class RankViewHolder(val binding: LayoutItemCollectionBookRankBinding) : RecyclerView.ViewHolder(binding.root) {
                /**
                 * Returns a one-character string whose only char is drawn as the drawable at 28dp
                 * square. If the drawable cannot be loaded, a plain space is returned.
                 */
                fun createRankIcon(context: Context, drawableResourceId: Int): SpannableString {
                    val spannableStringBuilder = SpannableString(" ")
                    val israeliDrawable = DrawableHelper.getDrawable(context, drawableResourceId)
                    if (israeliDrawable != null) {
                        val imageSpan = ImageSpan(israeliDrawable)
                        val widthHeight = AppUtils.dp2px(context, 28f)
                        // ImageSpan sizes itself from the drawable's bounds, so they must be set
                        // or the icon has no size.
                        israeliDrawable.setBounds(0, 0, widthHeight, widthHeight)
                        spannableStringBuilder.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    return spannableStringBuilder
                }

    }
}
