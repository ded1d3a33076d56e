/*
 * Shows exchange items as rows with silver and gold amounts, a selected or unselected marker and a
 * divider, and passes row clicks to an optional listener. Every item is cast to
 * ExchangeListRepository.ExchangeItemModel when it is bound, so an item of another type fails at
 * bind time. selectedPosition only decides which marker each row draws, so a change to it shows
 * only after the rows are rebound.
 */
package app.exchange

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.WalletExchangeViewHolder
import app.download.ui.LongClickDispatcher
import app.util.AppResources
import app.view.MineItemWalletExchangeBinding
import com.norronex.wallet.exchange.ExchangeListRepository
import fm.kaka.android.R
import recycler.BaseRecyclerAdapter

class ExchangeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * updateList replaces this list with a copy; it does not change the old list in place.
     */
    var items: MutableList<Any> = ArrayList()

    var listener: BaseRecyclerAdapter.OnItemClickListener<ExchangeListRepository.ExchangeItemModel>? = null

    /**
     * This is compared with each bound position, so the default of 0 marks the first row.
     */
    var selectedPosition = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder always returns a WalletExchangeViewHolder and viewType is ignored, so
        // this cast holds for every row.
        val item = items[position]
        (holder as WalletExchangeViewHolder<*>).bindData(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = MineItemWalletExchangeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return WalletExchangeViewHolder(binding)
    }

    private fun WalletExchangeViewHolder<*>.bindData(item: Any, position: Int) {
        val binding = (this.binding as MineItemWalletExchangeBinding)
        // Any item that is not an ExchangeItemModel throws a ClassCastException here.
        val exchangeModel = item as ExchangeListRepository.ExchangeItemModel
        // Missing coin amounts are shown as "0", not left blank.
        binding.tvSilver.text =
            AppResources.formatString(R.string.mine_silver, exchangeModel.silverCoins ?: "0")
        binding.tvGold.text = AppResources.formatString(R.string.mine_gold, exchangeModel.goldCoins ?: "0")
        if (position == selectedPosition) {
            binding.ivSelected.background =
                AppResources.getDrawable(R.drawable.mine_exchange_ic_seleted)
        } else {
            binding.ivSelected.background =
                AppResources.getDrawable(R.drawable.mine_exchange_ic_unseleted)
        }
        // Only the last row hides its divider. notifyDataSetChanged rebinds every row, so the row
        // that used to be last shows its divider again.
        if (position == items.size - 1) {
            binding.vLine.visibility = View.GONE
        } else binding.vLine.visibility = View.VISIBLE
        bindClickListeners(this, item, position)
    }

    /** Shows these items in place of the current ones. */
    fun updateList(list: List<Any>) {
        items = list.toMutableList()
        // This redraws every row, including the selection marker and the dividers.
        notifyDataSetChanged()
    }

    fun bindClickListeners(
        holder: WalletExchangeViewHolder<*>,
        item: Any,
        position: Int
    ) {
        // The position is captured at bind time. A click does nothing while listener is null.
        holder.itemView.setOnClickListener { listener?.onItemClick(it, item as ExchangeListRepository.ExchangeItemModel, position) }
        holder.itemView.setOnLongClickListener(LongClickDispatcher(this, item))
    }
}
