/*
 * Toggles the collection screen's subscription when the tourist-user request returns true, using
 * the book id read from the intent.
 */
package com.norronex.fm

import unnamed.CommonUtils
import login.TouristUser

suspend fun FmCollectionActivity.refreshCollection() {
  if (TouristUser(this@refreshCollection).request(false) == true) {
    // A null info or flag ends the call unchanged.
    val origIsSubscribed = collectionInfo?.subscribed ?: return
    updateSubscribeButton(!origIsSubscribed)
    viewModel.subscribeCollection(CommonUtils.getBookId(intent), !origIsSubscribed)
  }
}
