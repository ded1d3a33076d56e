/*
 * A view binding over a LinearLayout root that holds a page-up button, a text input and a toolbar;
 * getRoot returns that root layout through getLayout.
 */
package views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

public final class ReaderBinding implements ViewBinding {
    /**
     * Stored and switched on, but no value changes what is assigned or returned.
     */
    public final int variant;
    public final LinearLayout rootView;
    public final Button readingPageUp;
    public final EditText readingTestInput;
    public final Toolbar toolbar;

    public ReaderBinding(LinearLayout rootView, Button readingPageUp, EditText readingTestInput, Toolbar toolbar, int variant) {
        this.variant = variant;
        // Both branches store the same four views.
        if (variant != 1) {
            this.rootView = rootView;
            this.readingPageUp = readingPageUp;
            this.readingTestInput = readingTestInput;
            this.toolbar = toolbar;
            return;
        }
        this.rootView = rootView;
        this.readingPageUp = readingPageUp;
        this.readingTestInput = readingTestInput;
        this.toolbar = toolbar;
    }

    public LinearLayout getLayout() {
        switch (this.variant) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return getLayout();
            default:
                return getLayout();
        }
    }
}
