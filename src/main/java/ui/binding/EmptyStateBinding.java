package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class EmptyStateBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView imgError;
    public final ImageView imgNotFound;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView rv;

    /**
     * The first ImageView becomes imgError and the second becomes imgNotFound. The types match, so
     * swapping them compiles but swaps the images.
     */
    public EmptyStateBinding(LinearLayout linearLayout, SwipeRefreshLayout swipeRefreshLayout, ImageView imageView, ImageView imageView2, LinearLayout linearLayout3, RecyclerView recyclerView, Space space, TextView textView) {
        this.rootView = linearLayout;
        this.refreshLayout = swipeRefreshLayout;
        this.imgError = imageView;
        this.imgNotFound = imageView2;
        this.rv = recyclerView;
    }

    @Override // viewbinding.ViewBinding
    public View getRoot() {
        // This is the LinearLayout passed first to the constructor.
        return this.rootView;
    }
}
