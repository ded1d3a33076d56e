/*
 * View binding for a refreshable list. It holds the constraint-layout root, a content container, a
 * SwipeRefreshLayout, a RecyclerView and a toolbar list binding, and getRoot hands back the
 * constraint layout.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norronex.ui.view.ContentContainer;

import app.binding.ToolbarListBinding;

import androidx.viewbinding.ViewBinding;

public final class RefreshListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ContentContainer root;
    public final RecyclerView rv;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ToolbarListBinding toolbarList;

    /**
     * Only five of the seven arguments are kept: the FrameLayout in fourth place and the View in
     * sixth are ignored, and the RecyclerView is fifth.
     */
    public RefreshListBinding(ConstraintLayout constraintLayout, ContentContainer contentContainer, SwipeRefreshLayout swipeRefreshLayout2, FrameLayout frameLayout, RecyclerView recyclerView, View view, ToolbarListBinding toolbarListBinding) {
        this.rootView = constraintLayout;
        this.root = contentContainer;
        this.swipeRefreshLayout = swipeRefreshLayout2;
        this.rv = recyclerView;
        this.toolbarList = toolbarListBinding;
    }

    @Override // viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
