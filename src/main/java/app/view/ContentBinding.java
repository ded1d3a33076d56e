package app.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SwitchableBinding;
import app.binding.ToolbarListBinding;

import com.norronex.ui.view.ContentContainer;

import androidx.viewbinding.ViewBinding;

public final class ContentBinding
implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final SwitchableBinding emptyBinding;

    public final RecyclerView recyclerView;

    public final ToolbarListBinding toolbarBinding;

    public final ContentContainer contentContainer;

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * The linear layout and plain view are accepted but not kept. The switchable binding is stored
     * as emptyBinding, and c() returns cl.
     */
    public ContentBinding(ConstraintLayout cl, ContentContainer contentContainer, LinearLayout linearLayout, View view, ToolbarListBinding toolbarBinding, RecyclerView recyclerView, SwitchableBinding switchableBinding) {
        this.rootLayout = cl;
        this.contentContainer = contentContainer;
        this.toolbarBinding = toolbarBinding;
        this.recyclerView = recyclerView;
        this.emptyBinding = switchableBinding;
    }
}
