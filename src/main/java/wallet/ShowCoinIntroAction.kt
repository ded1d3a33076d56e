/*
 * Opens the coin intro dialog route and passes the coin's intro text as the "intro" extra.
 */
package wallet

import router.Router

class ShowCoinIntroAction(private val coinInfo: WalletCoinInfo) : () -> Unit {
    override fun invoke() {
        val postcard = Router.getInstance().build("/mine/CoinIntroDialogActivity")
        postcard.withString("intro", coinInfo.intro)
        postcard.navigation()
    }
}
