package app.view;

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

    public final Toolbar toolbar;

    public final RelativeLayout rootLayout;

    public final EditText emailInput;

    public final EditText nameInput;

    public final TextView titleText;

    public final ImageView iconImage;

    public final ImageView avatarImage;

    public final TextView bodyText;

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Not stored: tv, the scroll view, view, space and tv4. et becomes nameInput, et2 emailInput,
     * tv2 titleText and tv3 bodyText, so order matters.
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
    }
}
