package wallet

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fm.kaka.android.R

/**
 * Looks up each child view of the gallery item once, when the holder is created. The fields are
 * non-null, so a layout missing any of these IDs fails at construction.
 */
class WalletItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    var imageView: ImageView = view.findViewById(R.id.imageView)
    var hintIcon: ImageView = view.findViewById(R.id.iv_wallet_ic_hint)
    var balanceText: TextView = view.findViewById(R.id.tv_balance)
    var earningsText: TextView = view.findViewById(R.id.tv_earnings)
    var silverText: TextView = view.findViewById(R.id.wallet_exchange_silver)
    var introIcon: ImageView = view.findViewById(R.id.iv_intro)
}
