/*
 * Holds the views of a screen with an app bar, a pull-to-refresh layout, a toolbar and an included
 * personal header binding. It has no bind method, so the caller supplies every view and nothing is
 * checked for null.
 */
package app.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class MainBinding
implements ViewBinding {

    public final FrameLayout frameLayout;

    public final Toolbar toolbar;

    public final TextView titleText;

    public final ImageView imageRight;

    public final PersonalHeaderBinding includedBinding;

    public final SwipeRefreshLayout refreshLayout;

    public final LinearLayout linearLayout;

    public final ConstraintLayout rootLayout;

    public final AppBarLayout appBar;

    public final ImageView imageLeft;

    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout passed first to the constructor.
        return this.rootLayout;
    }

    /**
     * Maps btnBack to imageLeft, btnNoti to imageRight, contentFragment to frameLayout and header
     * to linearLayout; adsFragment, view and space are accepted but not stored.
     */
    public MainBinding(ConstraintLayout cl, AppBarLayout appBarLayout, SwipeRefreshLayout swipeRefreshLayout, FrameLayout adsFragment, ImageView btnBack, ImageView btnNoti, FrameLayout contentFragment, LinearLayout header, PersonalHeaderBinding personalHeaderBinding, View view, Space space, Toolbar toolbar, TextView tv) {
        this.rootLayout = cl;
        this.appBar = appBarLayout;
        this.refreshLayout = swipeRefreshLayout;
        this.imageLeft = btnBack;
        this.imageRight = btnNoti;
        this.frameLayout = contentFragment;
        this.linearLayout = header;
        this.includedBinding = personalHeaderBinding;
        this.toolbar = toolbar;
        this.titleText = tv;
    }
}
