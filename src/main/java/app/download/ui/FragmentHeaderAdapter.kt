/*
 * Binds the header row, which shows a listening duration and a download count badge. Taps on its
 * three entries reach the constructor callback as an index: 0 for download, 1 for history, 2 for
 * like.
 */
package app.download.ui

import app.adapter.ItemBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fm.kaka.android.databinding.ItemFragmentHeaderBinding

class FragmentHeaderAdapter(val callback: (Int) -> Unit) :
    ItemBinder<FragmentHeaderAdapter.FragmentHeaderHolder, FragmentHeaderAdapter.FragmentHeaderModel>() {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return FragmentHeaderHolder(
            ItemFragmentHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun bindViewHolder(holder: FragmentHeaderHolder, model: FragmentHeaderModel) {
        val cb = callback
        with(holder.binding) {
            with(model) {
                listenHour.text = duration
                tvDownloadNum.text = "$count"
                // A count of 0 hides the badge instead of showing 0.
                tvDownloadNum.visibility = if (count == 0) View.GONE else View.VISIBLE
                download.setOnClickListener { cb(0) }
                history.setOnClickListener { cb(1) }
                like.setOnClickListener { cb(2) }
            }
        }
    }

    class FragmentHeaderModel(duration: String, count: Int) {
        /**
         * Fixed at construction from the identity hashCode, so later changes to duration or count
         * leave it unchanged.
         */
        var stableId: String = hashCode().toString()
        var duration: String = duration
        var count: Int = count
    }

    class FragmentHeaderHolder(val binding: ItemFragmentHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
