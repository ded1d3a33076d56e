/*
 * Posts the balance passed in to balanceLiveData once a send completes.
 */
package gift

import com.norronex.fm.gift.SfmSendGift

internal fun GiftViewModel.sendGiftDoneContinuation(rsp: SfmSendGift.Rsp, balance: Long) {
        balanceLiveData.postValue(balance)
    }
