/*
 * Binds WalletCoinInfo cards into a Banner carousel, with one WalletItemHolder per card inflated
 * from mine_wallet_gallery_item. Each bind applies the card's icons and color and formats the
 * balance. It also shows the exchange text and the intro icon only under set conditions. Clicks on
 * the exchange text go to a ClickHandler built with this adapter, and the intro icon opens the
 * intro dialog through ShowCoinIntroAction.
 */
package wallet

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.edit.personal.ClickHandler
import app.text.onClick
import app.util.AppResources
import com.youth.banner.adapter.BannerAdapter
import fm.kaka.android.R
import java.text.DecimalFormat

class WalletGalleryAdapter(
    coinInfoList: List<WalletCoinInfo>,
    val onExchangeClick: () -> Unit
) : BannerAdapter<WalletCoinInfo, WalletItemHolder>(coinInfoList) {
    override fun onBindView(
        holder: WalletItemHolder,
        data: WalletCoinInfo,
        position: Int,
        size: Int
    ) {
        holder.imageView.setImageResource(data.iconRes)
        holder.hintIcon.setImageResource(data.hintIconRes)
        holder.balanceText.setTextColor(AppResources.getColor(data.colorRes))
        holder.earningsText.setTextColor(AppResources.getColor(data.colorRes))
        holder.silverText.setTextColor(AppResources.getColor(data.colorRes))
        holder.earningsText.text = data.label

        val icon = AppResources.getDrawable(data.arrowIconRes)
        // setCompoundDrawables draws nothing without bounds, so the arrow is given its minimum
        // intrinsic size.
        icon.setBounds(
            0, 0,
            icon.minimumWidth,
            icon.minimumHeight
        )
        holder.silverText.setCompoundDrawables(null, null, icon, null)

        val bal = data.balance.toString()
        // Balances of up to 10 characters get thousands grouping: 1234567 becomes "1,234,567".
        // Longer ones show only their first 9 characters inside the mine_wallet_add string.
        if (bal.length <= 10) {
            val formatter = DecimalFormat(",###")
            val formatted = formatter.format(bal.toDouble())
            // In locales that group digits with a dot, the dots are turned into commas.
            holder.balanceText.text = formatted.replace(".", ",")
        } else {
            holder.balanceText.text = AppResources.getFormattedString(
                R.string.mine_wallet_add,
                bal.substring(0, 9)
            )
        }
        // The exchange text is hidden on the first card and shown on all others.
        holder.silverText.visibility = if (position == 0) View.GONE else View.VISIBLE
        holder.silverText.setOnClickListener(ClickHandler(this))
        holder.introIcon.setImageResource(data.hintIconRes)
        // The intro icon is hidden when intro is null or empty.
        holder.introIcon.visibility = if (TextUtils.isEmpty(data.intro)) {
            View.GONE
        } else {
            View.VISIBLE
        }
        holder.introIcon.onClick(ShowCoinIntroAction(data))
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): WalletItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.mine_wallet_gallery_item, parent, false)
        return WalletItemHolder(view)
    }
}
