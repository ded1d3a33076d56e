/*
 * Binds the dialog_coin_intro layout. inflate creates it unattached, adds it to the parent when
 * asked and passes it to bind. bind requires five views in a fixed order and throws a
 * NullPointerException naming the first one missing. getRoot returns the root RelativeLayout.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.ui.util.ViewFinder;
import fm.kaka.android.R;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class RelativeLayoutBinding
implements ViewBinding {

    /**
     * Holds the tv_intro view; the tv_title view is checked by bind but not kept.
     */
    public final TextView titleView;

    public final RelativeLayout rootLayout;

    /**
     * Holds the tv_see view.
     */
    public final TextView subtitleView;
    /** The "see" button, the same view as subtitleView. */
    public final TextView tvSee;

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * cl_coin_intro arrives as linearLayout, a ConstraintLayout; it and v_coin_intro are required
     * but not stored.
     */
    public RelativeLayoutBinding(RelativeLayout rl, ConstraintLayout linearLayout, View view, TextView tv, TextView tv2, TextView tv3) {
        this.rootLayout = rl;
        this.titleView = tv;
        this.subtitleView = tv2;
        this.tvSee = tv2;
    }

    @NonNull
    public static RelativeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelativeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding below lets the parent supply layout parameters.
        View root = inflater.inflate(R.layout.dialog_coin_intro, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view the layout lacks. */
    @NonNull
    public static RelativeLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it identifies the missing view for the
        // message.
        missingId: {
            id = R.id.cl_coin_intro;
            ConstraintLayout linearLayout = ViewFinder.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }
            id = R.id.v_coin_intro;
            View view = ViewFinder.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            id = R.id.tv_intro;
            TextView tv = ViewFinder.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }
            id = R.id.tv_see;
            TextView tv2 = ViewFinder.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tv3 = ViewFinder.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }
            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new RelativeLayoutBinding((RelativeLayout) rootView, linearLayout, view, tv, tv2, tv3);
        }
        // The message uses the full resource name, of the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
