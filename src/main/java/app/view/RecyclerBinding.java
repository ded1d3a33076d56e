package app.view;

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
     * The plain view argument is not stored. c() returns the constraint layout cl, not the
     * recycler view.
     */
    public RecyclerBinding(ConstraintLayout cl, RecyclerView recyclerView, View view, ToolbarListBinding toolbarBinding) {
        this.rootLayout = cl;
        this.recyclerView = recyclerView;
        this.contentBinding = toolbarBinding;
    }
}
