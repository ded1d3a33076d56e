/*
 * Interceptor step that blocks locked chapters. A null chapter interrupts the chain. A locked
 * chapter opens an unlock route, chosen by login state with the chapter as a parcelable extra, and
 * then interrupts. Any other chapter goes on to the next interceptor at index + 1.
 */
package app.fm.callbacks

import app.auth3.UserInfoManager
import app.data.model.SfmChapter
import com.alibaba.android.arouter.launcher.ARouter
import interceptor.ChainCallback
import interceptor.ChapterInterceptor
import interceptor.InterceptorCallback

class ChapterUnlockCallback : ChapterInterceptor() {
    override fun process(songInfo: SfmChapter?, callback: InterceptorCallback) {
        if (null == songInfo) {
            val chainCallback = callback as ChainCallback;
            chainCallback.onInterrupt("SongInfo is null")
            return
        }

        val chainCallback = callback as ChainCallback;
        if (songInfo.isLocked) {
            if (UserInfoManager.isLoggedIn()) {
                ARouter.getInstance().build("/fm/FmUnlockActivity").withParcelable("chapter", songInfo).navigation();
            } else {
                ARouter.getInstance().build("/fm/FmUnLoginUnlockDialogActivity").withParcelable("chapter", songInfo).navigation();
            }
            // Interrupting after navigation means no later interceptor receives a locked chapter.
            chainCallback.onInterrupt("Chapter is locked")
            return
        }
        chainCallback.chain.proceed(chainCallback.index + 1, songInfo, chainCallback.resultCallback)
    }
}
