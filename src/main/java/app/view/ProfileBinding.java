/*
 * Holds a screen's root ConstraintLayout, a ToolbarListBinding and five text views supplied by the
 * caller, with no lookup or null checks of its own.
 */
package app.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ToolbarListBinding;

import androidx.viewbinding.ViewBinding;

public final class ProfileBinding
implements ViewBinding {

    public final TextView nameText;

    public final ToolbarListBinding contentBinding;

    public final TextView noteText;

    public final ConstraintLayout rootLayout;

    public final TextView emailText;

    public final TextView phoneText;

    public final TextView addressText;

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * tv, tv2, tv4, tv5 and tv6 become name, email, phone, address and note; tv3, the image view,
     * view and the two spaces are not stored.
     */
    public ProfileBinding(ConstraintLayout cl, ImageView iv, Space space, View view, ToolbarListBinding toolbarBinding, TextView tv, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, Space space2) {
        this.rootLayout = cl;
        this.contentBinding = toolbarBinding;
        this.nameText = tv;
        this.emailText = tv2;
        this.phoneText = tv4;
        this.addressText = tv5;
        this.noteText = tv6;
    }
}
