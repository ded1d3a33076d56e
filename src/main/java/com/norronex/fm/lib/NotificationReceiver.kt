/*
 * Reacts to a notification broadcast by opening the FM player screen for the chapter passed in the
 * "songInfo" extra. When the player holds no playlist, it first launches MainActivity in a new
 * task, then opens the player on top of it. Otherwise it opens only the player, in a new task.
 */
package com.norronex.fm.lib

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.data.model.SfmChapter
import com.alibaba.android.arouter.launcher.ARouter
import app.player.PlayerHolder

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val sfmChapter = intent?.getParcelableExtra<SfmChapter>("songInfo")
        // A playlist that is null counts as empty too, so both cases take the path that rebuilds
        // the screen stack.
        val isEmpty = PlayerHolder.playerState.playList.isNullOrEmpty()
        if (isEmpty) {
            ARouter.getInstance().build("/main/MainActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context)
            ARouter.getInstance().build("/fm/FmPlayerActivity")
                    .withLong("bookid", sfmChapter?.collection?.collectionId ?: 0)
                    .withLong("chapterid", sfmChapter?.chapterId ?: 0)
                    .navigation(context)

        } else {
            ARouter.getInstance().build("/fm/FmPlayerActivity")
                    .withLong("bookid", sfmChapter?.collection?.collectionId ?: 0)
                    .withLong("chapterid", sfmChapter?.chapterId ?: 0)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation(context)
        }
    }
}
