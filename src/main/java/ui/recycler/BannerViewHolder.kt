package ui.recycler

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import findbinding.BannerItemBinding

/**
 * The root of the binding is the banner ImageView itself.
 */
class BannerViewHolder(val binding: BannerItemBinding) : RecyclerView.ViewHolder(binding.root)
