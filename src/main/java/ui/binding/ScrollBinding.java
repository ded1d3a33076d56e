/*
 * View binding with a NestedScrollView root that keeps only its RecyclerView; getRoot returns the
 * scroll view.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ScrollBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final RecyclerView rv;

    /**
     * The View and TextView arguments are accepted but not stored.
     */
    public ScrollBinding(NestedScrollView nestedScrollView, RecyclerView recyclerView, View view, TextView textView) {
        this.rootView = nestedScrollView;
        this.rv = recyclerView;
    }

    @Override // viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
