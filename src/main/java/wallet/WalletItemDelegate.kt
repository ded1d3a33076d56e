/*
 * Binds wallet record rows in a RecyclerView. createViewHolder inflates the row layout into a
 * RecordHolder, which looks up its three text views once, and bindViewHolder fills them from the
 * RecordModel's record.
 */
package wallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBinder
import fm.kaka.android.R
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
        // A null createTime leaves the time blank. Otherwise the long is taken as epoch
        // milliseconds and formatted to the minute in the device locale.
        holder.time.text = record.createTime?.let { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(it)) }
        val coins = record.coins ?: 0L
        // A missing count shows as 0, and only positive counts get a plus sign: 50 shows "+50",
        // -20 shows "-20" and 0 shows "0".
        holder.num.text = if (coins > 0) "+$coins" else coins.toString()
    }

    class RecordHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_title)
        val time: TextView = view.findViewById(R.id.tv_time)
        val num: TextView = view.findViewById(R.id.tv_num)
    }
}
