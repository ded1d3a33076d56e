package wallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBinder
import fm.kaka.android.R
<<<<<<< HEAD
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A row of the wallet records: what the coins were for, when, and the amount. */
class WalletItemDelegate : ItemBinder<WalletItemDelegate.RecordHolder, RecordModel>() {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        RecordHolder(LayoutInflater.from(parent.context).inflate(R.layout.mine_item_wallet_record, parent, false))

    override fun bindViewHolder(holder: RecordHolder, model: RecordModel) {
        val record = model.record
        holder.title.text = record.subject
        holder.time.text = record.createTime?.let { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(it)) }
        val coins = record.coins ?: 0L
        holder.num.text = if (coins > 0) "+$coins" else coins.toString()
    }

    class RecordHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_title)
        val time: TextView = view.findViewById(R.id.tv_time)
        val num: TextView = view.findViewById(R.id.tv_num)
=======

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
>>>>>>> 26b081fc36de0b48457b21045856ac641c370948
    }
}
