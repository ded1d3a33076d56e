/*
 * Gives one click handler three behaviours, chosen by the integer kind fixed at construction and
 * shared through three static instances. Kind 0 toggles playback on the player's shared chapter
 * cache. It pauses if the chapter is playing; otherwise it routes a locked current chapter to an
 * unlock screen, or plays an unlocked one. Kind 1 only reads a static value. Any other kind opens
 * the web page route with a fixed address and title.
 */
package app.fm.callbacks;

import android.view.View;

import app.auth3.UserInfoManager;
import app.player.PlayerHolder;
import app.player.service.ChapterCache;
import router.Router;
import app.data.model.SfmChapter;
import com.norronex.starfm.develop.DevelopActivity;
import com.norronex.starfm.develop.test.WebPageTestActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public static final ActionClickListener unlock = new ActionClickListener(0);
    public static final ActionClickListener develop = new ActionClickListener(1);
    public static final ActionClickListener webPage = new ActionClickListener(2);
    /**
     * Selects the branch in onClick: 0 is the playback toggle, 1 is the static read, and every
     * other value takes the web page branch.
     */
    public final int kind;

    public ActionClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:

                PlayViewManager playViewManager = PlayViewManager.INSTANCE;
                ChapterCache chapterCache = PlayerHolder.chapterCache;
                // checkNotNull throws when PlayerHolder.chapterCache is null, so kind 0 needs the
                // player set up before any click.
                Intrinsics.checkNotNull(chapterCache);
                if (chapterCache.isPlaying()) {
                    ChapterCache chapterCache2 = PlayerHolder.chapterCache;
                    Intrinsics.checkNotNull(chapterCache2);
                    chapterCache2.player.pause();
                } else {
                    ChapterCache chapterCache3 = PlayerHolder.chapterCache;
                    Intrinsics.checkNotNull(chapterCache3);
                    SfmChapter currentChapterCache = chapterCache3.getCurrentChapter();
                    boolean z = false;
                    // A null current chapter counts as unlocked, so it falls through to play().
                    if (currentChapterCache != null && currentChapterCache.isLocked) {
                        z = true;
                    }
                    if (z) {
                        // A locked chapter is never played here: logged-in users go to the unlock
                        // activity and others to the unlogged dialog, both given the chapter as
                        // the "chapter" parcelable extra.
                        if (UserInfoManager.INSTANCE.isLoggedIn()) {
                            Router.getInstance().build("/fm/FmUnlockActivity").withParcelable("chapter", currentChapterCache).navigation();
                            return;
                        } else {
                            Router.getInstance().build("/fm/FmUnLoginUnlockDialogActivity").withParcelable("chapter", currentChapterCache).navigation();
                            return;
                        }
                    } else {
                        ChapterCache chapterCache4 = PlayerHolder.chapterCache;
                        Intrinsics.checkNotNull(chapterCache4);
                        chapterCache4.player.play();
                    }
                }
                return;
            case 1:

                int i = DevelopActivity.DEFAULT_VALUE;
                return;
            default:

                int i2 = WebPageTestActivity.DEFAULT_VALUE;
                // Any exception from building or navigating the route is swallowed, so a failed
                // route leaves the click without effect.
                try {
                    Router.getInstance().build("/web/webpage").withString("webpath", "https://www.google.com").withString("title", "Google").navigation();
                } catch (Exception e) {
                    return;
                }
                return;
        }
    }
}
