/*
 * One binding class serves six layout variants, each built by its own constructor, which sets
 * layoutType to a value from 0 to 5. The constructors differ only in parameter types, so overload
 * resolution picks the variant. Most view fields are typed Object because one field holds
 * different kinds of view in different variants, so callers must check layoutType before casting.
 * getRoot uses layoutType to return the root as a ConstraintLayout or, for variant 5, as a
 * LinearLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class StateViewBinding implements ViewBinding {
    // Selects which layout variant this binding was created for.
    public final int layoutType;
    /**
     * Each Object field's concrete type depends on layoutType. icon, for example, is a TextView in
     * variant 2, an ImageView in 3 and 4, a LinearLayout in 1, a ConstraintLayout in 0 and an
     * AppCompatButton in 5.
     */
    public final Object badge;
    public final Object container;
    public final Object extra;
    public final Object icon;
    public final Object image;
    public final Object root;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Variant 2: besides the root and one image, six TextViews fill title, subtitle, badge, extra,
     * icon and container in that order.
     */
    public StateViewBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        this.layoutType = 2;
        this.root = constraintLayout;
        this.image = imageView;
        this.title = textView;
        this.subtitle = textView2;
        this.badge = textView3;
        this.extra = textView4;
        this.icon = textView5;
        this.container = textView6;
    }

    /**
     * Variant 4 is told apart from variant 3 by its fifth parameter, a LinearLayout here and a
     * TextView there; its three ImageViews go to image, icon and extra.
     */
    public StateViewBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        this.layoutType = 4;
        this.root = constraintLayout;
        this.image = imageView;
        this.icon = imageView2;
        this.extra = imageView3;
        this.container = linearLayout;
        this.title = textView;
        this.subtitle = textView2;
        this.badge = textView3;
    }

    /**
     * Variant 3: the third ImageView goes to container and the fourth TextView to extra.
     */
    public StateViewBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.layoutType = 3;
        this.root = constraintLayout;
        this.image = imageView;
        this.icon = imageView2;
        this.container = imageView3;
        this.title = textView;
        this.subtitle = textView2;
        this.badge = textView3;
        this.extra = textView4;
    }

    /**
     * Variant 1: four LinearLayouts fill icon, extra, image and container, so image is not an
     * ImageView here.
     */
    public StateViewBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, TextView textView, TextView textView2, TextView textView3) {
        this.layoutType = 1;
        this.root = constraintLayout;
        this.icon = linearLayout;
        this.extra = linearLayout2;
        this.image = linearLayout3;
        this.container = linearLayout4;
        this.title = textView;
        this.subtitle = textView2;
        this.badge = textView3;
    }

    /**
     * Variant 0: container holds a ProgressBar and icon holds a nested ConstraintLayout.
     */
    public StateViewBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, ImageView imageView, ProgressBar progressBar, TextView textView2, TextView textView3, TextView textView4) {
        this.layoutType = 0;
        this.root = constraintLayout;
        this.icon = constraintLayout2;
        this.title = textView;
        this.image = imageView;
        this.container = progressBar;
        this.subtitle = textView2;
        this.badge = textView3;
        this.extra = textView4;
    }

    /**
     * Variant 5 is the only one whose root is a LinearLayout; badge holds an AppCompatImageView.
     */
    public StateViewBinding(LinearLayout linearLayout, AppCompatButton appCompatButton, ImageView imageView, AppCompatImageView appCompatImageView, ImageView imageView2, LinearLayout linearLayout2, TextView textView, TextView textView2) {
        this.layoutType = 5;
        this.root = linearLayout;
        this.icon = appCompatButton;
        this.image = imageView;
        this.badge = appCompatImageView;
        this.extra = imageView2;
        this.container = linearLayout2;
        this.title = textView;
        this.subtitle = textView2;
    }

    /**
     * Casts root for every layoutType, so calling it on variant 5, whose root is a LinearLayout,
     * throws ClassCastException.
     */
    public ConstraintLayout getConstraintRoot() {
        switch (this.layoutType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return (ConstraintLayout) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }

    @Override // viewbinding.ViewBinding
    public View getRoot() {
        switch (this.layoutType) {
            case 0:
                return getConstraintRoot();
            case 1:
                return getConstraintRoot();
            case 2:
                return getConstraintRoot();
            case 3:
                return getConstraintRoot();
            case 4:
                return getConstraintRoot();
            default:
                // Variant 5 skips getConstraintRoot because its root is a LinearLayout.
                return (LinearLayout) this.root;
        }
    }
}
