/*
 * View binding for a list screen. It keeps the constraint-layout root, a content container, a
 * RecyclerView and two included bindings, one for bottom menus and one for a toolbar list; getRoot
 * returns the constraint layout.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norronex.ui.view.ContentContainer;

import app.binding.ToolbarListBinding;

import tab.MineTabViewBinding;

import androidx.viewbinding.ViewBinding;

public final class BookListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ContentContainer root;
    public final MineTabViewBinding includeBottomMenus;
    public final ToolbarListBinding includeToolbarList;
    public final RecyclerView rv;
    /**
     * The constructor never sets this field, so it stays null until a caller assigns it.
     */
    public BookListHeaderBinding headerBinding;

    /**
     * The FrameLayout and View arguments are accepted but not stored; the remaining arguments fill
     * the final fields.
     */
    public BookListBinding(ConstraintLayout constraintLayout, MineTabViewBinding mineTabViewBinding, ContentContainer contentContainer, RecyclerView recyclerView, FrameLayout frameLayout, View view, ToolbarListBinding toolbarListBinding) {
        this.rootView = constraintLayout;
        this.includeBottomMenus = mineTabViewBinding;
        this.root = contentContainer;
        this.rv = recyclerView;
        this.includeToolbarList = toolbarListBinding;
    }

    @Override // viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
