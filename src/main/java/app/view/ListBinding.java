/*
 * Binds the mine_activity_exchange layout. inflate creates it unattached, optionally adds it to
 * the parent and hands it to bind. bind checks six views in a fixed order and throws a
 * NullPointerException naming the first one missing. Four of them are kept as fields, and getRoot
 * returns the root LinearLayout.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.ui.util.ViewFinder;
import fm.kaka.android.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListBinding
implements ViewBinding {

    /**
     * The tv_count view.
     */
    public final TextView countText;

    public final RecyclerView recyclerView;

    /**
     * The tv_empty view.
     */
    public final TextView emptyText;

    public final LinearLayout rootLayout;

    /**
     * The tv_footer view.
     */
    public final TextView footerText;

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Arguments arrive in bind's lookup order; space_status_bar and tv_title must exist for bind
     * to succeed but are not stored.
     */
    public ListBinding(LinearLayout ll, RecyclerView recyclerView, View view, TextView tv, TextView tv2, TextView tv3, TextView tv4) {
        this.rootLayout = ll;
        this.recyclerView = recyclerView;
        this.emptyText = tv;
        this.countText = tv2;
        this.footerText = tv3;
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and adding below lets the parent provide layout parameters
        // while attachment stays under this method's control.
        View root = inflater.inflate(R.layout.mine_activity_exchange, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; otherwise addView is called
            // on null and throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view the layout lacks. */
    @NonNull
    public static ListBinding bind(@NonNull View rootView) {
        int id;
        // id changes before each lookup, so a break leaves it on the first missing view.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.space_status_bar;
            View view = ViewFinder.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            id = R.id.tv_empty;
            TextView tv = ViewFinder.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }
            id = R.id.tv_count;
            TextView tv2 = ViewFinder.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }
            id = R.id.tv_footer;
            TextView tv3 = ViewFinder.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tv4 = ViewFinder.findChildViewById(rootView, id);
            if (tv4 == null) {
                break missingId;
            }
            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new ListBinding((LinearLayout) rootView, recyclerView, view, tv, tv2, tv3, tv4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
