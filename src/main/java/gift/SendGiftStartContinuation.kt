/*
 * Posts false to submittingLiveData; postValue lets any thread call this.
 */
package gift

internal fun GiftViewModel.sendGiftStartContinuation() {
    submittingLiveData.postValue(false)
}
