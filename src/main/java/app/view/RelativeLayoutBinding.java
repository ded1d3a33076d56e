package app.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class RelativeLayoutBinding
implements ViewBinding {

    public final TextView titleView;

    public final RelativeLayout rootLayout;

    public final TextView subtitleView;

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Only the root and the first two text views are kept. The constraint layout, the plain view
     * and tv3 are accepted but dropped.
     */
    public RelativeLayoutBinding(RelativeLayout rl, ConstraintLayout linearLayout, View view, TextView tv, TextView tv2, TextView tv3) {
        this.rootLayout = rl;
        this.titleView = tv;
        this.subtitleView = tv2;
    }
}
