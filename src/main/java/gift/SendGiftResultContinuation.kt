/*
 * Posts the error code with its message; a null message is posted as empty.
 */
package gift

internal fun GiftViewModel.sendGiftResultContinuation(error: Int, msg: String?) {
        sendErrorLiveData.postValue(Pair(error, msg ?: ""))
    }
