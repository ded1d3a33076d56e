package wallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBinder
import fm.kaka.android.R

/**
 * One row of a coin record list: what the coins were for and the amount as the record gives it.
 */
class WalletItemDelegate : ItemBinder<WalletItemDelegate.RecordViewHolder, RecordModel>() {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.wallet_item_record, parent, false)
        return RecordViewHolder(itemView)
    }

    override fun bindViewHolder(holder: RecordViewHolder, model: RecordModel) {
        val record = model.record
        holder.subject.text = record.subject ?: ""
        holder.coins.text = (record.coins ?: 0L).toString()
    }

    class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val subject: TextView = itemView.findViewById(R.id.record_subject)
        val coins: TextView = itemView.findViewById(R.id.record_coins)
    }
}
