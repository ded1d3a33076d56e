/*
 * Opens a system share chooser with the collection's share text, or a default string when that
 * text is blank, once the tourist-user request returns true.
 */
package com.norronex.fm

import android.content.Intent
import android.text.TextUtils
import fm.kaka.android.R
import login.TouristUser
import app.util.AppResources

suspend fun FmCollectionDetailActivity.shareCollectionDetail() {
  if (TouristUser(this@shareCollectionDetail).request(false) == true) {
    var from = this@shareCollectionDetail.resources.getString(R.string.share_to)
    var content = collection?.shareContent

    // Both null and whitespace-only share text count as blank here.
    if (content.isNullOrBlank()) {
      content = AppResources.getString(R.string.default_share_book_content)
    }

    if (!TextUtils.isEmpty(content)) {
      val textIntent = Intent(Intent.ACTION_SEND)
      textIntent.putExtra(Intent.EXTRA_TEXT, content)
      textIntent.type = "text/plain"

      // The share_to string becomes the chooser title.
      val chooserIntent = Intent.createChooser(textIntent, from)
      chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      startActivity(chooserIntent)
    }
  }
}
