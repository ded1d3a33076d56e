/*
 * Renders each gift in the assigned gifts list as a card that shows a vote label and a price in
 * gold or silver wording. Each card's selected look comes from the item's own isSelect flag, not
 * from state kept in the adapter. A tap passes the bound adapter position to onItemClick.
 * Assigning gifts does not refresh the list, so the owner must call notifyDataSetChanged
 * afterwards.
 */
package gift

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norronex.fm.gift.SfmPreGift.GiftInfo
import databinding.GiftItemBinding
import fm.kaka.android.R
import app.util.AppResources

class GiftAdapter(
        private val onItemClick: (position: Int) -> Unit
) : RecyclerView.Adapter<GiftAdapter.GiftViewHolder>() {
    /**
     * Null and empty both give zero items.
     */
    var gifts: List<GiftInfo>? = null

    override fun getItemCount() = gifts?.size ?: 0

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        val gift = gifts?.get(position)

        // Enlarge and bold the vote count inside the label
        val label = SpannableStringBuilder(AppResources.getFormattedString(R.string.reward_voting_ticket, gift?.vote))
        val vote = gift?.vote.toString()
        // Finds the first place where the vote text appears in the label. For example, if vote is
        // 5 and the label reads "Reward 5 votes", start is 7 and end is 8. A null gift gives vote
        // the text "null".
        val start = if (!TextUtils.isEmpty(label) && !TextUtils.isEmpty(vote)) label.toString().indexOf(vote) else -1
        if (start != -1) {
            val end = vote.length + start
            if (start >= 0 && end >= start && end <= label.length) {
                // The true flag makes 18 a size in dp rather than raw pixels.
                label.setSpan(AbsoluteSizeSpan(18, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                label.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        holder.binding.tvName.text = label
        holder.binding.tvPrice.text =
                if (gift?.coinsType == "GOLD") {
                    AppResources.getFormattedString(R.string.gold_price, gift.price ?: 0)
                } else {
                    AppResources.getFormattedString(R.string.silver_price, gift?.price ?: 0)
                }


        // Both branches set every flag because holders are recycled and may still carry the last
        // item's selected state.
        if (gift?.isSelect == true) {
            holder.binding.layout.isSelected = true
            holder.binding.tvName.isSelected = true
            holder.binding.tvPrice.isSelected = true
        } else {
            holder.binding.layout.isSelected = false
            holder.binding.tvName.isSelected = false
            holder.binding.tvPrice.isSelected = false
        }


        // The listener keeps the position from bind time, so it stays correct only while the list
        // is refreshed in full after each change.
        holder.binding.layout.setOnClickListener { onItemClick(position) }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): GiftViewHolder {
        return GiftViewHolder(GiftItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class GiftViewHolder(val binding: GiftItemBinding) :
            RecyclerView.ViewHolder(binding.root)
}
