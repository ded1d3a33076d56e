/*
 * Builds and binds user rows in search results, including a follow button. createViewHolder
 * requires seven child views, looked up in order so the exception names the first one absent.
 * bindViewHolder fills the avatar, VIP icon, nickname, bio and follow button from the model's
 * UserInfo. The follow button calls followCallback, and a tap on the row opens the user's personal
 * center. getChangePayload builds a FollowChange from the new model, and bindWithPayloads applies
 * it by restyling only the follow button instead of rebinding the whole row.
 */
package search

import app.adapter.ItemBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.fm.callbacks.RouteHelper
import app.util.AppResources
import app.util.DurationFormatter
import fm.kaka.android.R
import java.util.UUID
import app.kvstore.UserSession
import app.data.model.UserInfo
import app.text.ViewUtils
import ui.binding.StateViewBinding
import app.ui.util.ViewFinder

class UserDelegate(private val followCallback: (UserModel) -> Unit) : ItemBinder<UserDelegate.UserViewHolder, UserDelegate.UserModel>() {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.search_item_user, parent, false)
        // id of the first required view that is not found, reported in the exception below
        var missingId = R.id.iv_avatar
        // missingId is set before each lookup, so a failure reports the view being sought. For
        // example, a missing ll_follow is reported as ll_follow after the three image views were
        // found.
        val ivAvatar = ViewFinder.findChildViewById(view, R.id.iv_avatar) as ImageView?
        if (ivAvatar != null) {
            missingId = R.id.iv_follow
            val ivFollow = ViewFinder.findChildViewById(view, R.id.iv_follow) as ImageView?
            if (ivFollow != null) {
                missingId = R.id.iv_icon_vip
                val ivIconVip = ViewFinder.findChildViewById(view, R.id.iv_icon_vip) as ImageView?
                if (ivIconVip != null) {
                    missingId = R.id.ll_follow
                    val llFollow = ViewFinder.findChildViewById(view, R.id.ll_follow) as LinearLayout?
                    if (llFollow != null) {
                        missingId = R.id.tv_bio
                        val tvBio = ViewFinder.findChildViewById(view, R.id.tv_bio) as TextView?
                        if (tvBio != null) {
                            missingId = R.id.tv_follow
                            val tvFollow = ViewFinder.findChildViewById(view, R.id.tv_follow) as TextView?
                            if (tvFollow != null) {
                                missingId = R.id.tv_name
                                val tvName = ViewFinder.findChildViewById(view, R.id.tv_name) as TextView?
                                if (tvName != null) {
                                    return UserViewHolder(
                                        StateViewBinding(view as ConstraintLayout, ivAvatar, ivFollow, ivIconVip,
                                            llFollow, tvBio, tvFollow, tvName)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindViewHolder(holder: UserViewHolder, model: UserModel) {
        val viewHolder = holder as UserViewHolder
        val item = model as UserModel
        item.user?.let {
            viewHolder.binding.apply {
                ViewUtils.loadAvatar(image as ImageView, it.photoUrl)
                (extra as ImageView).visibility = if (it.vipInfo != null) View.VISIBLE else View.GONE
                // Here it is the VIP icon, which shadows the user. The extra view shows only when
                // vipInfo is present, and the icon is loaded only when that info also has an icon.
                it.vipInfo?.icon?.let {
                    ViewUtils.loadIcon(extra as ImageView, it)
                }
                (badge as TextView).text = DurationFormatter.highlight(
                    it.nickname ?: "",
                    item.query,
                    R.color.colorPrimary,
                    false
                )
                // A non-empty introduction is shown through highlight with the query. A null or
                // empty one falls back to the no_bio string: a null introduction becomes "", whose
                // length is 0, so the placeholder is shown.
                title.text = (if ((it.introduction ?: "").length > 0) DurationFormatter.highlight(
                    it.introduction ?: "",
                    item.query,
                    R.color.colorPrimary,
                    false
                ) else
                    AppResources.getString2(R.string.no_bio))
                (container as LinearLayout).visibility =
                        if (UserSession.currentUserId != it.userId){
                    // The follow button is shown for every user whose id differs from
                    // UserSession.currentUserId, so the signed-in user's own row has none.
                    View.VISIBLE
                }else View.GONE


                (container as LinearLayout).background = AppResources.getDrawable2(if (it.isFollow) R.drawable.search_bg_btn_follow else R.drawable.search_bg_btn_unfollow)
                // Follow styling comes from isFollow. True gives the follow background, the
                // unfollow text in black and a done icon; false gives the unfollow background, the
                // follow text in white and an add icon. bindWithPayloads repeats this mapping, so
                // the two must be kept in step.
                subtitle.text = AppResources.getString2(if (it.isFollow) R.string.mine_unfollow else R.string.mine_follow)
                subtitle.setTextColor(AppResources.getColor2(if (it.isFollow) R.color.black else R.color.white))
                (icon as ImageView).setImageResource(if (it.isFollow) R.drawable.ic_done else R.drawable.ic_add)

                // followCallback receives the whole model. Nothing here changes isFollow, so the
                // button restyles only after a new bind or payload.
                ViewUtils.setOnClick(container as LinearLayout) {
                    followCallback.invoke(item)
                }
                ViewUtils.setOnClick(root as View) {

                    // Navigation happens only for a non-null userId, converted with toLong.
                    it.userId?.let { userId ->
                        RouteHelper.navigate(
                            "/mine/PersonalCenterActivity",
                            "userId",
                            userId.toLong()
                        )
                    }
                }

            }
        }
    }

    override fun bindWithPayloads(holder: UserViewHolder, model: UserModel, payloads: MutableList<Any>?) {
        val viewHolder = holder as UserViewHolder
        val item = model as UserModel
        // Null or empty payloads mean a full bind. Otherwise only the first payload is read, and
        // it takes effect only when it is a FollowChange; any other payload leaves the row
        // unchanged.
        if (payloads.isNullOrEmpty()) {
            bindViewHolder(viewHolder, item)
        } else {
            val change = payloads?.get(0) as? FollowChange
            change?.let {
                viewHolder.binding.apply {
                    (container as LinearLayout).background = AppResources.getDrawable2(if (it.following) R.drawable.search_bg_btn_follow else R.drawable.search_bg_btn_unfollow)
                    subtitle.text = AppResources.getString2(if (it.following) R.string.mine_unfollow else R.string.mine_follow)
                    subtitle.setTextColor(AppResources.getColor2(if (it.following) R.color.black else R.color.white))
                    (icon as ImageView).setImageResource(if (it.following) R.drawable.ic_done else R.drawable.ic_add)

                }
            }
        }
    }

    /**
     * The payload is taken from the new model's isFollow alone. The old model is not compared, so
     * every call yields a FollowChange.
     */
    override fun getChangePayload(oldModel: UserModel?, newModel: UserModel?): Any? {
        oldModel as UserModel
        newModel as UserModel
        return FollowChange(newModel.user.isFollow)
    }

    /**
     * Pairs a user with the search query used for highlighting. stableId is a fresh random UUID
     * per instance.
     */
    class UserModel(val user: UserInfo, val query: String?) {
        var stableId = UUID.randomUUID().toString()
    }

    inner class FollowChange(var following: Boolean)
    class UserViewHolder(val binding: StateViewBinding) : RecyclerView.ViewHolder(binding.root as View)

}
