/*
 * Display data for one wallet card: drawables, text color, balance, label and intro text.
 */
package wallet

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

class WalletCoinInfo(
    @DrawableRes val iconRes: Int,
    @DrawableRes val hintIconRes: Int,
    val arrowIconRes: Int,
    var balance: Long,
    @ColorRes val colorRes: Int,
    val label: String?,
    val intro: String?
)
