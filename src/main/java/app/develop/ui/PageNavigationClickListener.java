/*
 * Click handler whose kind chooses which develop page to open through the router's
 * build-then-navigate path. Two shared instances, ENV and PAGING, cover both choices.
 */
package app.develop.ui;

import android.view.View;

import com.norronex.starfm.develop.DevelopActivity;

import router.Router;

public final class PageNavigationClickListener implements View.OnClickListener {
    public final int kind;

    public PageNavigationClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 opens "/develop/env". Any other value, such as PAGING's 1, falls to the default
        // branch and opens "/develop/paging".
        switch (kind) {
            case 0:
                int flags = DevelopActivity.FLAGS;
                Router.getInstance().build("/develop/env").navigation();
                break;
            default:
                int flags1 = DevelopActivity.FLAGS;
                Router.getInstance().build("/develop/paging").navigation();
                break;
        }
    }

    public static final PageNavigationClickListener ENV = new PageNavigationClickListener(0);
    public static final PageNavigationClickListener PAGING = new PageNavigationClickListener(1);
}
