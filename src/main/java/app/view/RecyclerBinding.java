/*
 * Binds the mine_activity_language layout, a RecyclerView under a title bar. inflate creates the
 * layout unattached, adds it to the parent on request and passes it to bind. bind requires
 * recycler_view, v_div and title_layout in that order and wraps the title layout in a
 * ToolbarListBinding.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.ui.util.ViewFinder;
import fm.kaka.android.R;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ToolbarListBinding;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding
implements ViewBinding {

    public final ToolbarListBinding contentBinding;

    public final RecyclerView recyclerView;

    public final ConstraintLayout rootLayout;

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * v_div is required by bind, but the constructor does not store it.
     */
    public RecyclerBinding(ConstraintLayout cl, RecyclerView recyclerView, View view, ToolbarListBinding toolbarBinding) {
        this.rootLayout = cl;
        this.recyclerView = recyclerView;
        this.contentBinding = toolbarBinding;
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then adding lets the parent supply layout parameters.
        View root = inflater.inflate(R.layout.mine_activity_language, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view the layout lacks. */
    @NonNull
    public static RecyclerBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves it naming the missing view.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.v_div;
            View view = ViewFinder.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            id = R.id.title_layout;
            View titleLayoutView = ViewFinder.findChildViewById(rootView, id);
            if (titleLayoutView == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new RecyclerBinding((ConstraintLayout) rootView, recyclerView, view,
                    ToolbarListBinding.bind(titleLayoutView));
        }
        // Builds the message from the full resource name, in the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
