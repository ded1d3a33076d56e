/*
 * Registered with ARouter at "/fm/provider". It restores the last played book, chapter list and
 * current chapter from PlayerPrefs into PlayerHolder's chapter cache. It also routes locked
 * chapters either to an unlock screen or to a login-required dialog. init does nothing, so startFm
 * depends only on the state that PlayerPrefs and PlayerHolder already hold.
 */
package com.norronex.fm.provider

import android.content.Context
import app.auth3.UserInfoManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.norronex.router.provider.IFmProvider
import com.norronex.toolkit.json.JsonHelper
import app.kvstore.PlayerPrefs
import app.data.model.Collection2
import app.data.model.SfmChapter
import com.alibaba.android.arouter.launcher.ARouter
import app.player.PlayerHolder

@Route(path = "/fm/provider")
class FmProvider : IFmProvider {

    override fun init(context: Context?) {

    }

    override fun startFm() {
        // Every failure, including the chapterCache!! below, is caught and ignored, so startFm
        // never throws and simply leaves the player unrestored.
        try {
            val bookJson: String = PlayerPrefs.lastPlayBook
            val chapterJson: String = PlayerPrefs.lastPlayChapters
            val chapterInfoJson = PlayerPrefs.lastPlayChapterInfo
            // Restoring proceeds only when both the saved book and chapter list strings are
            // non-empty.
            if (bookJson.isNotEmpty()){
                val sfmBook = JsonHelper.fromJson(
                    bookJson,
                    Collection2::class.java
                )
                if (chapterJson.isNotEmpty()) {
                    // An unparseable chapter list becomes null, which then triggers the early
                    // return below.
                    val sfmChapterList = try {
                        JsonHelper.fromJson<List<SfmChapter>>(chapterJson, ChapterListTypeToken().type)
                    } catch (e: Exception) {
                        e.localizedMessage
                        null
                    }
                    val chapterInfo =
                        JsonHelper.fromJson(chapterInfoJson, SfmChapter::class.java)
                    // contains depends on SfmChapter equality. A saved current chapter that is not
                    // in the saved list aborts the whole restore before the cache is touched.
                    if (sfmChapterList.isNullOrEmpty() || sfmBook == null || chapterInfo == null
                        || !sfmChapterList.contains(chapterInfo)
                    ) {
                        return
                    }
                    val chapterCache = PlayerHolder.chapterCache!!
                    val chapterStore = chapterCache.chapterStore
                    // The store is cleared first, so the cache ends up holding only the restored
                    // list and no chapters from an earlier session.
                    chapterStore.chapters.clear()
                    chapterStore.chapterMap.clear()
                    chapterCache.addChapters(sfmChapterList)
                    chapterCache.setCurrentChapter(chapterInfo)
                    //初始化进度
                    val playProgress = PlayerPrefs.getChapterPlayProgress(chapterInfo)
                    // The saved position is applied only if it is positive and more than 2000
                    // short of the duration. For example, a duration of 60000 with progress 59000
                    // leaves 1000, so no seek happens, while progress 30000 leaves 30000 and does
                    // seek.
                    if (playProgress > 0 && (chapterInfo.duration - playProgress) > 2000) {
                        chapterCache.seekTo(playProgress)
                    }
                    PlayerPrefs.playingBookName = chapterInfo.audioUrl
                }
            }
        } catch (e: Exception) {

        }
    }

    override fun setFmCallback(chapter: SfmChapter) {
        // Chapters that are not locked cause no navigation.
        if (chapter.isLocked) {
            // The chapter is passed as a Parcelable under "chapter". Logged-in users go to
            // FmUnlockActivity, and everyone else goes to FmUnLoginUnlockDialogActivity.
            if (UserInfoManager.isLoggedIn()) {
                ARouter.getInstance().build("/fm/FmUnlockActivity")
                    .withParcelable("chapter", chapter)
                    .navigation();
            } else {
                ARouter.getInstance().build("/fm/FmUnLoginUnlockDialogActivity")
                    .withParcelable("chapter", chapter)
                    .navigation()
            }
        }


    }
}
