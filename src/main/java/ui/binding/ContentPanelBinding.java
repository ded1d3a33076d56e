/*
 * View binding for a list panel with a title and a page total. It keeps the constraint-layout
 * root, a content container, a RecyclerView, a toolbar list binding and two text views, and
 * getRoot returns the constraint layout.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norronex.ui.view.ContentContainer;

import app.binding.ToolbarListBinding;

import androidx.viewbinding.ViewBinding;

public final class ContentPanelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ContentContainer root;
    public final RecyclerView rv;
    public final ToolbarListBinding toolbarList;
    public final TextView tvTitle;
    public final TextView tvTotalPage;

    /**
     * The FrameLayout and View arguments are taken but not kept; the two TextViews are assigned in
     * order, first to tvTitle and then to tvTotalPage.
     */
    public ContentPanelBinding(ConstraintLayout constraintLayout, ContentContainer contentContainer, RecyclerView recyclerView, FrameLayout frameLayout, View view, ToolbarListBinding toolbarListBinding, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.root = contentContainer;
        this.rv = recyclerView;
        this.toolbarList = toolbarListBinding;
        this.tvTitle = textView;
        this.tvTotalPage = textView2;
    }

    @Override // viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
