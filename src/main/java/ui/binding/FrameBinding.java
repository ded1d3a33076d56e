/*
 * View binding around a FrameLayout root with one image and two text views. stateType records
 * which variant built it, but every variant stores the same views and returns the same frame as
 * root.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
    public final int stateType;
    public final FrameLayout frame;
    public final ImageView image;
    public final TextView tv;
    public final TextView subtitle;

    /**
     * The RelativeLayout and the second FrameLayout are not stored. Both branches assign the same
     * four fields, so i only changes stateType.
     */
    public FrameBinding(FrameLayout frameLayout, RelativeLayout relativeLayout, FrameLayout frameLayout2, ImageView imageView, TextView textView, TextView textView2, int i) {
        this.stateType = i;
        if (i != 1) {
            this.frame = frameLayout;
            this.image = imageView;
            this.tv = textView;
            this.subtitle = textView2;
            return;
        }
        this.frame = frameLayout;
        this.image = imageView;
        this.tv = textView;
        this.subtitle = textView2;
    }

    /**
     * Returns frame for every stateType, and getRoot delegates here, so the root is always the
     * first constructor argument.
     */
    public FrameLayout getFrame() {
        switch (this.stateType) {
            case 0:
                return this.frame;
            default:
                FrameLayout frameLayout = this.frame;
                return frameLayout;
        }
    }

    @Override // viewbinding.ViewBinding
    public View getRoot() {
        switch (this.stateType) {
            case 0:
                return getFrame();
            default:
                return getFrame();
        }
    }
}
