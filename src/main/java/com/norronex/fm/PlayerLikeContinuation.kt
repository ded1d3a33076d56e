/*
 * Toggles the like on the chapter now playing, but only when TouristUser(this).request(false)
 * returns true, and then logs a click_like event.
 */
package com.norronex.fm

import analytics.trackEvent
import android.os.Bundle
import app.player.PlayerHolder
import fm.kaka.android.R
import login.TouristUser

suspend fun FmPlayerActivity.PlayerLikeContinuation() {
    if (TouristUser(this).request(false)) {
        PlayerHolder.player!!.currentChapter()?.let {
            val isLike = it.liked
            // The icon shows the new state right away, so a liked chapter gets the unlike drawable
            // while likeChapter receives !isLike.
            if (isLike) {
                binding.ivLike.setImageResource(R.drawable.ic_vector_fm_unlike)
            } else {
                binding.ivLike.setImageResource(R.drawable.ic_vector_fm_like)
            }
            viewModel.likeChapter(it.chapterId, !isLike)
            trackEvent("click_like", "player_detail", null, Bundle().apply {
                // A chapter without a collection logs collection_id 0.
                putLong("collection_id", it.collection?.collectionId ?: 0L)
                putLong("chapter_id", it.chapterId)
            })
        }
    }
}
