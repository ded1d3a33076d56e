/*
 * Stores the pre-gift response data, then refreshes the selection from it.
 */
package gift

import com.norronex.fm.gift.SfmPreGift

internal fun GiftViewModel.loadDataContinuation(rsp: SfmPreGift.Rsp) {
    val data = rsp.data
    preGift = data
    updateSelection(preGift)
}
