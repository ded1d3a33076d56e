/*
 * Binds the wallet screen's views from an inflated root. bind looks up each required view in turn
 * and fails with a NullPointerException naming the first ID it cannot find. Otherwise it builds
 * the binding, creating a ToolbarListBinding from the title layout and a SwitchableBinding from
 * the banner layout and its banner. getRoot returns the root ConstraintLayout.
 */
package app.view;

import android.view.View;
import fm.kaka.android.R;
import app.ui.util.ViewFinder;
import com.youth.banner.Banner;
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

    /**
     * Holds the SwitchableBinding that bind builds from banner_layout and the banner inside it.
     */
    public final SwitchableBinding emptyBinding;

    public final RecyclerView recyclerView;

    public final ToolbarListBinding toolbarBinding;

    public final ContentContainer contentContainer;

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * ll_wallet and space_navigation_bar must exist for bind to succeed, but the constructor does
     * not keep them.
     */
    public ContentBinding(ConstraintLayout cl, ContentContainer contentContainer, LinearLayout linearLayout, View view, ToolbarListBinding toolbarBinding, RecyclerView recyclerView, SwitchableBinding switchableBinding) {
        this.rootLayout = cl;
        this.contentContainer = contentContainer;
        this.toolbarBinding = toolbarBinding;
        this.recyclerView = recyclerView;
        this.emptyBinding = switchableBinding;
    }

    /**
     * mine_activity_my_wallet: the title bar is an included common_title_layout and the coin
     * banner sits in its own LinearLayout, which the switchable binding takes as its root.
     */
    public static ContentBinding bind(View rootView) {
        int id;
        // Each step assigns id before its lookup, so after a break id holds the view that was
        // missing and the message below names it.
        missingId: {
            id = R.id.content_container;
            ContentContainer contentContainer = ViewFinder.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            id = R.id.ll_wallet;
            LinearLayout linearLayout = ViewFinder.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }
            id = R.id.space_navigation_bar;
            View view = ViewFinder.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            id = R.id.title_layout;
            View titleLayout = ViewFinder.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.banner_layout;
            LinearLayout bannerLayout = ViewFinder.findChildViewById(rootView, id);
            if (bannerLayout == null) {
                break missingId;
            }
            id = R.id.banner;
            // The banner is searched inside banner_layout, not the whole root, so it must be a
            // descendant of that layout.
            Banner banner = ViewFinder.findChildViewById(bannerLayout, id);
            if (banner == null) {
                break missingId;
            }
            // rootView must be a ConstraintLayout or this cast throws ClassCastException.
            return new ContentBinding((ConstraintLayout) rootView, contentContainer, linearLayout, view,
                    ToolbarListBinding.bind(titleLayout), recyclerView,
                    new SwitchableBinding(bannerLayout, banner));
        }
        // getResourceName gives the full name, in the form package:id/entry, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
