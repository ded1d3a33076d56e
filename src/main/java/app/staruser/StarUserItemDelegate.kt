/*
 * Binds one user row in a RecyclerView list by inflating the row layout, showing the avatar, VIP
 * icon and nickname, and opening the user's personal center on click.
 */
package app.staruser

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBinder
import app.binding.MineItemStarUserBinding
import router.navigate
import app.text.loadCircleImage
import app.text.loadImage
import app.text.onClick as single
import app.data.model.UserInfo

class StarUserItemDelegate : ItemBinder<StarUserItemDelegate.StarUserViewHolder, StarUserItemDelegate.StarUserItem>() {
    class StarUserViewHolder(val binding: MineItemStarUserBinding) : RecyclerView.ViewHolder(binding.root)

    class StarUserItem(val user: UserInfo) {
        init {
            hashCode().toString()
        }
    }

    override fun createViewHolder(parent: ViewGroup): StarUserViewHolder {
        val binding = MineItemStarUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StarUserViewHolder(binding)
    }

    /**
     * Runs on every bind, reused holders included, so each view is set every time; a missing
     * nickname becomes an empty string.
     */
    override fun bindViewHolder(holder: StarUserViewHolder, item: StarUserItem) {
        val user = item.user
        with(holder.binding) {
            // A null URL clears the view, so a reused row shows no earlier user's avatar or VIP icon.
            ivAvatar.loadCircleImage(user.photoUrl)

            ivIconVip.loadImage(user.vipInfo?.icon)
            tvName.text = user.nickname.orEmpty()
            // Clicks go through the imported onClick helper; a user with a null userId gets a
            // handler that does nothing, otherwise the id is passed as a Long under "userId".
            root.single {
                user.userId?.let {
                    "/mine/PersonalCenterActivity".navigate("userId", it.toLong())
                }
            }
        }


    }
}
