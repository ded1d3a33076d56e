package app.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListBinding
implements ViewBinding {

    public final TextView countText;

    public final RecyclerView recyclerView;

    public final TextView emptyText;

    public final LinearLayout rootLayout;

    public final TextView footerText;

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Arguments are stored by position: tv is emptyText, tv2 is countText and tv3 is footerText.
     * The plain view and tv4 are dropped.
     */
    public ListBinding(LinearLayout ll, RecyclerView recyclerView, View view, TextView tv, TextView tv2, TextView tv3, TextView tv4) {
        this.rootLayout = ll;
        this.recyclerView = recyclerView;
        this.emptyText = tv;
        this.countText = tv2;
        this.footerText = tv3;
    }
}
