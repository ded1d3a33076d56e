/*
 * Inflates the listen_fragment layout and binds its views into one holder. inflate builds the view
 * tree and hands it to bind, which looks up each required child by id in a fixed order and stops
 * at the first lookup that returns null. Only when all seven lookups succeed does bind construct
 * the binding, and getRoot then returns the root LinearLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.ui.util.ViewFinder;
import fm.kaka.android.R;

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
    /** The listen tab's names: the list, the search entry and the title menu icon. */
    public final RecyclerView recyclerView;
    public final ImageView listenSearch;
    public final ImageView ivTitleMenu;

    /**
     * The title LinearLayout, the Space and the search TextView must be found by bind but are not
     * stored. imgError and ivTitleMenu receive the same view, as do imgNotFound and listenSearch,
     * and rv and recyclerView.
     */
    public EmptyStateBinding(LinearLayout linearLayout, SwipeRefreshLayout swipeRefreshLayout, ImageView imageView, ImageView imageView2, LinearLayout linearLayout3, RecyclerView recyclerView, Space space, TextView textView) {
        this.rootView = linearLayout;
        this.refreshLayout = swipeRefreshLayout;
        this.imgError = imageView;
        this.imgNotFound = imageView2;
        this.rv = recyclerView;
        this.recyclerView = recyclerView;
        this.listenSearch = imageView2;
        this.ivTitleMenu = imageView;
    }

    @Override // viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only for its layout params and never attaches there. Attachment,
        // when requested, is a separate addView call, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.listen_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view the layout lacks. */
    @NonNull
    public static EmptyStateBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so after a break it names exactly the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewFinder.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }
            id = R.id.iv_title_menu;
            ImageView imageView = ViewFinder.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.listen_search;
            ImageView imageView2 = ViewFinder.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }
            id = R.id.ll_title;
            LinearLayout linearLayout3 = ViewFinder.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.space_status_bar;
            Space space = ViewFinder.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }
            id = R.id.tv_search;
            TextView textView = ViewFinder.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so binding a root of any other type throws
            // ClassCastException.
            return new EmptyStateBinding((LinearLayout) rootView, swipeRefreshLayout, imageView, imageView2, linearLayout3, recyclerView, space, textView);
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
