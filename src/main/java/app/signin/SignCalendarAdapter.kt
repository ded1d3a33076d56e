/*
 * Shows SignCalendar entries in a RecyclerView, using one layout for the last entry and a shared
 * layout for all the others. onCreateViewHolder inflates the layout for the view type and wires
 * its views into a DualPanelBinding. onBindViewHolder then passes that binding's views to
 * bindSignItem, which sets text, colors, icon transparency and background from the entry.
 */
package app.signin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.DualPanelBinding
import app.data.model.SignCalendar
import fm.kaka.android.R
import app.ui.util.ViewFinder
import app.util.AppResources

internal class SignCalendarAdapter(
    private val signCalendars: List<SignCalendar>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the view type ids: typeMore marks only the last position, and typeNormal marks
     * every other one.
     */
    private val typeNormal:Int = 1
    private val typeMore:Int = 2

    override fun getItemCount(): Int {
        return signCalendars.size
    }

    override fun getItemViewType(position: Int): Int {
        // With one item, that item takes the more layout. An empty list has no positions, so this
        // is never asked.
        return if (position == signCalendars.lastIndex)
            typeMore
        else
            typeNormal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The more holder passes no icon, so bindSignItem never changes the transparency of that
        // layout's image.
        if (holder is MoreViewHolder) {
            val item = signCalendars[position]
            bindSignItem(holder.binding.label, holder.binding.titleView, holder.binding.second, item,null)
        } else if (holder is NormalViewHolder) {
            val item = signCalendars[position]
            bindSignItem(holder.binding.label,
                holder.binding.titleView,
                holder.binding.second,item, holder.binding.icon)
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each layout must contain the date, coin and image ids looked up below, with a
        // LinearLayout root. A missing id throws NullPointerException naming the resource, and any
        // other root type fails the cast.
        if (viewType == typeMore) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sign_in_more, parent, false)
            val viewBinding = ViewFinder.findOptionalView(view, R.id.date) as TextView?
            if (viewBinding != null) {
                val viewBinding1 = ViewFinder.findOptionalView(view, R.id.ic_gold_more) as ImageView?
                if (viewBinding1 != null) {
                    val viewBinding2 = view as LinearLayout
                    val viewBinding3 = ViewFinder.findOptionalView(view, R.id.tv_award_coins) as TextView?
                    if (viewBinding3 != null) {
                        // In the more layout the root fills the first and fourth constructor
                        // slots, with the ic_gold_more image in the third.
                        val dualPanelBinding = DualPanelBinding(viewBinding2, viewBinding, viewBinding1, viewBinding2, viewBinding3)
                        val viewHolder = MoreViewHolder(dualPanelBinding)
                        return viewHolder
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(
                            view.resources.getResourceName(R.id.tv_award_coins)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(
                        view.resources.getResourceName(R.id.ic_gold_more)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.date)))
            }
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sign_in, parent, false)
            val viewBinding = ViewFinder.findOptionalView(view, R.id.date) as TextView?
            if (viewBinding != null) {
                val viewBinding1 = view as LinearLayout
                val viewBinding2 = ViewFinder.findOptionalView(view, R.id.iv_glod) as ImageView?
                if (viewBinding2 != null) {
                    val viewBinding3 = ViewFinder.findOptionalView(view, R.id.tv_award_coins) as TextView?
                    if (viewBinding3 != null) {
                        // In the normal layout the root fills the first and third slots and the
                        // iv_glod image the fourth, the reverse of the more layout.
                        val dualPanelBinding = DualPanelBinding(viewBinding1, viewBinding, viewBinding1, viewBinding2, viewBinding3)
                        val viewHolder = NormalViewHolder(dualPanelBinding)
                        return viewHolder
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(
                            view.resources.getResourceName(R.id.tv_award_coins)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(
                        view.resources.getResourceName(R.id.iv_glod)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.date)))
            }
        }
    }

    /**
     * Colors follow a fixed order: isToday true wins, then finished true, and everything else,
     * including a null finished, gets grey. An item that is both today and finished shows the
     * today label and full-strength color but the pressed background, because the background
     * depends only on finished.
     */
    fun bindSignItem(
        tvAwardCoins: TextView,
        date: TextView,
        itemSign: View,
        signCalendar: SignCalendar,
        imageView: ImageView?
    ) {
        //展示签到的金币；今天的日期显示为红色，
        //已签到的日期显示为半透明的红色，其余显示为灰色
        tvAwardCoins.text = signCalendar.awardCoins?.toString()
        // A null isToday counts as not today. The today branch leaves the image's transparency
        // alone, so a recycled view keeps its earlier alpha.
        if (signCalendar.isToday == true) {
            date.text = AppResources.getString2(R.string.today)
            tvAwardCoins.setTextColor(AppResources.getColor2(R.color.color_FF5631))
            date.setTextColor(AppResources.getColor2(R.color.color_FF5631))
        } else {
            date.text = signCalendar.date
            if (signCalendar.finished == true) {
                tvAwardCoins.setTextColor(AppResources.getColor2(R.color.color_80FF5631))
                date.setTextColor(AppResources.getColor2(R.color.color_80FF5631))
                if (imageView != null) {
                    imageView.alpha = 0.5f
                }
            } else {
                if (imageView != null) {
                    imageView.alpha = 1f
                }
                tvAwardCoins.setTextColor(AppResources.getColor2(R.color.c_FF6F7789))
                date.setTextColor(AppResources.getColor2(R.color.c_FF6F7789))
            }
        }
        val finished = signCalendar.finished
        // A null finished leaves the background untouched, so a recycled view keeps whatever
        // background it last had.
        if (finished != null) {
            if (finished) {
                itemSign.background = AppResources.getDrawable2(R.drawable.bg_item_sign_in_pressed)
            } else {
                itemSign.background = AppResources.getDrawable2(R.drawable.bg_item_sign_in_normal)
            }
        }
    }


    /**
     * Both holders use the binding's first view as the item view. They are separate classes only
     * so onBindViewHolder can tell the two layouts apart.
     */
    inner class NormalViewHolder(val binding: DualPanelBinding) : RecyclerView.ViewHolder(binding.first)

    inner class MoreViewHolder(val binding: DualPanelBinding) : RecyclerView.ViewHolder(binding.first)

}
