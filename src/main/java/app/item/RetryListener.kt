package app.item

/**
 * MultiActionItem and ViewActionItem forward a tap on the empty state's retry text here while this
 * is set as retryListener.
 */
fun interface RetryListener {
    fun onRetry()
}
