/*
 * Shows announcement rows. createViewHolder inflates the row layout, looks up its six child views
 * and wraps them in an AnnouncementBinding held by the view holder. bindViewHolder then fills
 * those views from the model's SfmAnnouncement. The avatar and the name open the user's profile
 * when clicked. In the comment text, the mask is swapped for the truth text, and that truth text
 * becomes a ChapterLinkSpan that routes to the announcement's action URL.
 */
package app.fm.adapter

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import databinding.AnnouncementBinding
import date.DateUtils
import fm.kaka.android.R
import app.util.DurationFormatter
import app.data.model.SfmAnnouncement
import app.text.movement.SafeLinkMovementMethod
import app.adapter.ItemBinder
import app.text.loadAvatar
import app.text.loadImage
import app.text.setOnClick
import app.ui.util.ViewFinder

class AnnouncementAdapter : ItemBinder<AnnouncementAdapter.AnnouncementViewHolder, AnnouncementAdapter.AnnouncementModel>() {

    override fun createViewHolder(parent: ViewGroup): AnnouncementViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fm_item_annoucement, parent, false)
        // Every child view is required; a missing one fails with its resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // A null lookup goes to missingView, but a view of another type fails the nullable cast
        // with a ClassCastException instead.
        val ivAvatar = ViewFinder.findChildViewById(view, R.id.iv_avatar) as ImageView?
            ?: missingView(R.id.iv_avatar)
        val ivTopComment = ViewFinder.findChildViewById(view, R.id.iv_top_comment) as ImageView?
            ?: missingView(R.id.iv_top_comment)
        val ivVip = ViewFinder.findChildViewById(view, R.id.iv_vip) as ImageView?
            ?: missingView(R.id.iv_vip)
        val tvComment = ViewFinder.findChildViewById(view, R.id.tv_comment) as TextView?
            ?: missingView(R.id.tv_comment)
        val tvName = ViewFinder.findChildViewById(view, R.id.tv_name) as TextView?
            ?: missingView(R.id.tv_name)
        val tvTime = ViewFinder.findChildViewById(view, R.id.tv_time) as TextView?
            ?: missingView(R.id.tv_time)
        // The inflated root must be a ConstraintLayout, or this cast throws.
        val binding = AnnouncementBinding(
            view as ConstraintLayout,
            ivAvatar,
            ivTopComment,
            ivVip,
            tvComment,
            tvName,
            tvTime)
        return AnnouncementViewHolder(binding)
    }

    override fun bindViewHolder(holder: AnnouncementViewHolder, model: AnnouncementModel) {
        with(holder.binding) {
            // With null data the block ends here and no view is touched, so a recycled holder
            // keeps what it showed before.
            val data = model.data ?: return@with
            val userInfo = data.user
            val avatar = userInfo?.photoUrl
            ivAvatar.loadAvatar(avatar)
            ivAvatar.setOnClick(OpenUserProfileClick(userInfo?.userId))
            tvName.setOnClick(OpenUserNameProfileClick(userInfo?.userId))
            // The badge is shown whenever vipInfo exists; if its icon is null, the view becomes
            // visible but no new image is loaded.
            if (userInfo?.vipInfo != null) {
                ivVip.visibility = View.VISIBLE
                userInfo.vipInfo?.icon?.let {
                    ivVip.loadImage(it)
                }
            } else {
                ivVip.visibility = View.GONE
            }

            if (data.sticky) {
                ivTopComment.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the pin icon's space, so rows line up whether or not they are
                // sticky.
                ivTopComment.visibility = View.INVISIBLE
            }
            tvName.text = userInfo?.nickname
            tvTime.text = DateUtils.format(data.createdOn)
            // Without a movement method, the TextView would not pass touches to the ClickableSpan.
            tvComment.movementMethod = SafeLinkMovementMethod.getInstance()
            // Every occurrence of mask is replaced; for example, origin "Read {x} now" with mask
            // "{x}" and truth "Chapter 5" gives "Read Chapter 5 now", and the span is then placed
            // on the truth text.
            tvComment.text = SpannableStringBuilder(data.origin.replace(data.mask, data.truth)).also {
                DurationFormatter.setClickSpan(it, data.truth, 1, ChapterLinkSpan(data))
            }
        }
    }

    class AnnouncementModel(val data: SfmAnnouncement?) {
        /**
         * AnnouncementModel does not override hashCode, so the id comes from object identity, and
         * two models wrapping the same data get different ids.
         */
        var stableId = hashCode().toString()
    }

    class AnnouncementViewHolder(internal val binding: AnnouncementBinding) : RecyclerView.ViewHolder(binding.root)
}
