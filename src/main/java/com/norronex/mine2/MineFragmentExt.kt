package com.norronex.mine2

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import app.auth3.UserInfoManager
import app.base.BaseViewModel
import app.text.loadCircleImage
import app.text.loadImageWithPlaceholder
import com.norronex.data.event.BalanceEvent
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseResponse
import kotlinx.coroutines.launch
import layout.MineBinding

// The mine tab's helpers its fragment, view model and jobs call by name.

/** The avatar, in a circle, with the default avatar while it loads or when it fails. */
fun loadAvatarImage(imageView: ImageView, url: String?, placeholder: Int) =
    imageView.loadCircleImage(url, placeholder)

/** The VIP badge, with the default badge while it loads or when it fails. */
fun loadVipImage(imageView: ImageView, url: String?, placeholder: Int) =
    imageView.loadImageWithPlaceholder(url, placeholder, placeholder)

/** Shows the coin balance at the end of the wallet row. */
fun MineFragment.setWalletTabSubTitle(coins: String) {
    binding<MineBinding>().tabWallet.language = coins
}

/** The coins the mine tab shows: the silver balance. */
val BalanceEvent.personalCoins: String
    get() = (silver ?: 0).toString()

/** The view model's balance is already the silver balance as text. */
val String.personalCoins: String
    get() = this

fun MineFragment.hideDrawer() = MineFragment.hideDrawer(this)

suspend fun checkLoginThenWallet(context: MineFragment) = CheckLoginThenWalletJob(context)()

/** Ends the session (a guest's too) and opens login. */
fun MineViewModel.logout(context: Context) = UserInfoManager.logout(activity = context as Activity)

/** launch in the mine tab's form: onStart runs first, then onSuccess or onError. */
fun <T : BaseResponse> BaseViewModel.launch(
    useCase: BaseRepository<T>,
    onStart: suspend () -> Unit,
    onError: suspend (code: Int, msg: String) -> Unit,
    onSuccess: suspend (rsp: T) -> Unit
) {
    viewModelScope.launch { onStart() }
    launch(useCase, null, onError, onSuccess)
}

/** The fragment's form: onStart runs first, onComplete after onSuccess or a failure. */
fun <T : BaseResponse> BaseViewModel.launch(
    useCase: BaseRepository<T>,
    onStart: suspend () -> Unit,
    onComplete: suspend () -> Unit,
    onSuccess: suspend (rsp: T) -> Unit
) {
    viewModelScope.launch { onStart() }
    launch(useCase, onComplete, null, onSuccess)
}
