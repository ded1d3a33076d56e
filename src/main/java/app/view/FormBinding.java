/*
 * Binds the profile-editing layout mine_activity_edit_person. inflate inflates it unattached, adds
 * it to the parent when asked and passes it to bind. bind looks up twelve required views in a
 * fixed order and throws on the first one missing. The constructor stores several of those views
 * under two sets of field names, so each pair of fields refers to the same view object.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.ui.util.ViewFinder;
import fm.kaka.android.R;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

public final class FormBinding
implements ViewBinding {

    /**
     * Same view as title: the Toolbar found at R.id.title.
     */
    public final Toolbar toolbar;

    public final RelativeLayout rootLayout;

    /**
     * Holds the et_username view, shared with etUsername.
     */
    public final EditText emailInput;

    /**
     * Holds the et_bio view, shared with etBio.
     */
    public final EditText nameInput;

    /**
     * Holds the tv_nickname_count view.
     */
    public final TextView titleText;

    /**
     * Holds the iv_clear view, shared with ivClear.
     */
    public final ImageView iconImage;

    /**
     * Holds the iv_avatar view, shared with ivAvatar.
     */
    public final ImageView avatarImage;

    /**
     * Holds the tv_save view, shared with tvSave.
     */
    public final TextView bodyText;
    /** The edit page's names for the same views. */
    public final ImageView ivAvatar;
    public final ImageView ivClear;
    public final EditText etBio;
    public final EditText etUsername;
    public final Toolbar title;
    public final TextView tvSave;

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Receives the views in bind's lookup order; tv_bio_count, the scroll view, both spaces and
     * tv_username_title are required by bind but not stored.
     */
    public FormBinding(RelativeLayout rl, TextView tv, EditText et, EditText et2, ImageView iv, ImageView iv2, ScrollView scrollView, View view, Space space, Toolbar toolbar, TextView tv2, TextView tv3, TextView tv4) {
        this.rootLayout = rl;
        this.nameInput = et;
        this.emailInput = et2;
        this.avatarImage = iv;
        this.iconImage = iv2;
        this.toolbar = toolbar;
        this.titleText = tv2;
        this.bodyText = tv3;
        this.ivAvatar = iv;
        this.ivClear = iv2;
        this.etBio = et;
        this.etUsername = et2;
        this.title = toolbar;
        this.tvSave = tv3;
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view below lets the parent supply layout parameters
        // without the inflater attaching it.
        View root = inflater.inflate(R.layout.mine_activity_edit_person, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view the layout lacks. */
    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the missing view for the message
        // below.
        missingId: {
            id = R.id.tv_bio_count;
            TextView tv = ViewFinder.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }
            id = R.id.et_bio;
            EditText et = ViewFinder.findChildViewById(rootView, id);
            if (et == null) {
                break missingId;
            }
            id = R.id.et_username;
            EditText et2 = ViewFinder.findChildViewById(rootView, id);
            if (et2 == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            ImageView iv = ViewFinder.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }
            id = R.id.iv_clear;
            ImageView iv2 = ViewFinder.findChildViewById(rootView, id);
            if (iv2 == null) {
                break missingId;
            }
            id = R.id.scroll_view;
            ScrollView scrollView = ViewFinder.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.space_navigation_bar;
            View view = ViewFinder.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            id = R.id.space_status_bar;
            Space space = ViewFinder.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }
            id = R.id.title;
            Toolbar toolbar = ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tv_nickname_count;
            TextView tv2 = ViewFinder.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }
            id = R.id.tv_save;
            TextView tv3 = ViewFinder.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }
            id = R.id.tv_username_title;
            TextView tv4 = ViewFinder.findChildViewById(rootView, id);
            if (tv4 == null) {
                break missingId;
            }
            // rootView must be a RelativeLayout or the cast throws ClassCastException.
            return new FormBinding((RelativeLayout) rootView, tv, et, et2, iv, iv2, scrollView, view, space, toolbar, tv2, tv3, tv4);
        }
        // The message carries the full resource name, of the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
