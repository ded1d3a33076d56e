/*
 * Two shared observers drive the floating play view. Kind 0 takes player events and reacts to the
 * state string: buffering shows the container with the current chapter, pause and playing show the
 * container and swap the play button icon. Kind 1 shows each String it receives as a toast. The
 * switch reaches the play view through PlayViewManager's single instance and static binding, both
 * shared with other code.
 */
package app.fm.callbacks;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.fm.view.PlayViewBinding;
import app.player.PlayerEvent;
import app.player.PlayerHolder;
import app.player.service.ChapterCache;
import app.search.SearchFragment;
import app.ui.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import fm.kaka.android.R;

public final class PlayerStateObserver implements Observer {
    public static final PlayerStateObserver playerStateObserver = new PlayerStateObserver(0);
    public static final PlayerStateObserver errorObserver = new PlayerStateObserver(1);
    /**
     * 0 expects PlayerEvent values; any other kind expects Strings and shows them as toasts.
     */
    public final int kind;

    public PlayerStateObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:

                PlayerEvent playerEvent = (PlayerEvent) obj;
                PlayViewManager playViewManager = PlayViewManager.INSTANCE;
                String str = playerEvent.state;
                // hashCode picks a case and equals confirms the exact text, so another string with
                // the same hash returns without effect.
                switch (str.hashCode()) {
                    case -1836143820:
                        // SWITCH and IDLE are matched but change nothing on the play view.
                        str.equals("SWITCH");
                        return;
                    case -1446859902:
                        if (!str.equals("BUFFERING")) {
                            return;
                        }
                        PlayViewManager playViewManager2 = PlayViewManager.INSTANCE;
                        playViewManager2.showContainer();
                        ChapterCache chapterCache = PlayerHolder.chapterCache;
                        Intrinsics.checkNotNull(chapterCache);
                        // BUFFERING needs chapterCache to be non-null and shows its current
                        // chapter, which may be null.
                        playViewManager2.showChapter(chapterCache.getCurrentChapter());
                        return;
                    case 2242516:
                        str.equals("IDLE");
                        return;
                    case 75902422:
                        if (!str.equals("PAUSE")) {
                            return;
                        }
                        PlayViewManager.INSTANCE.showContainer();
                        PlayViewBinding playViewBinding = PlayViewManager.playViewBinding;
                        // Without a bound play view only the container is shown and the icon is
                        // left as it was.
                        if (playViewBinding == null) {
                            return;
                        }
                        ImageView imageView = (ImageView) playViewBinding.playButton;
                        if (imageView == null) {
                            return;
                        }
                        // When paused the button shows the play icon; when playing it shows the
                        // pause icon.
                        imageView.setImageResource(R.drawable.fm_ic_play_view_status_play);
                        return;
                    case 224418830:
                        if (!str.equals("PLAYING")) {
                            return;
                        }
                        PlayViewManager.INSTANCE.showContainer();
                        PlayViewBinding playViewBinding2 = PlayViewManager.playViewBinding;
                        if (playViewBinding2 == null) {
                            return;
                        }
                        ImageView imageView2 = (ImageView) playViewBinding2.playButton;
                        if (imageView2 == null) {
                            return;
                        }
                        imageView2.setImageResource(R.drawable.fm_ic_play_view_status_pause);
                        return;
                    default:
                        return;
                }
            default:

                int i = SearchFragment.DEFAULT_INDEX;
                // The received string is shown as it is; a non-String value would throw
                // ClassCastException.
                AppUtils.showToast((String) obj);
                return;
        }
    }
}
