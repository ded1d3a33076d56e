/*
 * Provides four shared click listeners, each a static instance with a fixed kind. Kind 0 opens the
 * downloading screen, 1 and 2 open the deeplink and config routes under /develop, and any other
 * kind hides the reader panel and clears its showing flag.
 */
package app.listen.action;

import android.view.View;
import android.widget.LinearLayout;

import ui.binding.StateViewBinding;
import app.kvstore.ReadPrefs;
import reader.ReaderPanel;
import router.Router;

public final class MenuClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Instances hold no state but kind, so one listener can be attached to many views.
     */
    public static final MenuClickListener downloadsOpener = new MenuClickListener(0);
    public static final MenuClickListener deeplinkOpener = new MenuClickListener(1);
    public static final MenuClickListener configOpener = new MenuClickListener(2);
    public static final MenuClickListener hideAction = new MenuClickListener(3);

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Router.getInstance().build("/listen/ui/DownloadingActivity").navigation();
                return;
            case 1:
                Router.getInstance().build("/develop/deeplink").navigation();
                return;
            case 2:
                Router.getInstance().build("/develop/config").navigation();
                return;
            default:
                // If the panel has no binding, hide receives null instead of the root layout.
                StateViewBinding binding = ReaderPanel.binding;
                ReaderPanel.hide(binding == null ? null : (LinearLayout) binding.root);
                ReadPrefs.showing = false;
                return;
        }
    }

    public MenuClickListener(int kind) {
        this.kind = kind;
    }
}
