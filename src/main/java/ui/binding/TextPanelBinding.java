/*
 * View binding for a panel built around a content list. It keeps the constraint-layout root, the
 * content RecyclerView, two text views and two included bindings, a drawer and a toolbar list, and
 * getRoot returns the constraint layout.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import tab.MineTabViewBinding;

import app.binding.ToolbarListBinding;

import androidx.viewbinding.ViewBinding;

public final class TextPanelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MineTabViewBinding includeDrawer;
    public final ToolbarListBinding includeToolbarList;
    public final RecyclerView rvContent;
    public final TextView tvChapter;
    public final TextView tvTimeBattery;

    /**
     * Arguments are matched by position: the first two TextViews become tvChapter and
     * tvTimeBattery, while the FrameLayout, the third TextView and the View are not stored.
     */
    public TextPanelBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, TextView textView, TextView textView2, FrameLayout frameLayout, MineTabViewBinding mineTabViewBinding, TextView textView3, View view, ToolbarListBinding toolbarListBinding) {
        this.rootView = constraintLayout;
        this.rvContent = recyclerView;
        this.tvChapter = textView;
        this.tvTimeBattery = textView2;
        this.includeDrawer = mineTabViewBinding;
        this.includeToolbarList = toolbarListBinding;
    }

    @Override // viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
