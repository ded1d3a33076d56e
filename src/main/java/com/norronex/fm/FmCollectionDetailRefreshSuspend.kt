/*
 * Toggles the detail screen's subscription, UI first and then the view model, when the
 * tourist-user request returns true.
 */
package com.norronex.fm

import login.TouristUser

suspend fun FmCollectionDetailActivity.refreshCollectionDetail() {
  if (TouristUser(this@refreshCollectionDetail).request(false) == true) {
    // A null collection or flag ends the call unchanged.
    val origIsSubscribed = collection?.subscribed ?: return
    setSubscribedState(!origIsSubscribed)
    viewModel.subscribeCollection(bookId, !origIsSubscribed)
  }
}
