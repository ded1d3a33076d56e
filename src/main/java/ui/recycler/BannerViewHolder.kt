package ui.recycler

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SwitchableBinding

/**
 * binding.view must be an ImageView, or construction throws ClassCastException.
 */
class BannerViewHolder(val binding: SwitchableBinding) : RecyclerView.ViewHolder(binding.view as ImageView)
