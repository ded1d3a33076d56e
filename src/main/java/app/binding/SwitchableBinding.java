/*
 * Holds a root and one child in untyped fields, with four constructors that set variant to 0, 1, 2
 * or 3 according to the child's type. getRoot casts first back to a view: as an ImageView for
 * variant 0, and as a LinearLayout through getLayout for the others.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;

public final class SwitchableBinding implements ViewBinding {
  // Tells which constructor built this binding and so what type the root view has.
  public final int variant;

  /**
   * Typed as Object, so callers cast by variant: an ImageView in variant 0 and a LinearLayout
   * otherwise.
   */
  @NonNull
  public final Object first;

  /**
   * An ImageView in variant 0, a RecyclerView in 1, a Banner in 2 and a LottieAnimationView in 3.
   */
  @NonNull
  public final Object second;

  /**
   * In variant 0 the root itself is an ImageView, not a layout.
   */
  public SwitchableBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
    variant = 0;
    this.first = rootView;
    this.second = imageView;
  }

  public SwitchableBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rootRecycler) {
    variant = 1;
    this.first = rootView;
    this.second = rootRecycler;
  }

  public SwitchableBinding(@NonNull LinearLayout rootView, @NonNull Banner rootBanner) {
    variant = 2;
    this.first = rootView;
    this.second = rootBanner;
  }

  public SwitchableBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView rootProgress) {
    variant = 3;
    this.first = rootView;
    this.second = rootProgress;
  }

  @NonNull
  public LinearLayout getLayout() {
    // Casts first without checking variant, so calling it on a variant-0 binding throws
    // ClassCastException.
    switch (variant) {
      case 1:
        return (LinearLayout) first;

      case 2:
        return (LinearLayout) first;

      default:
        return (LinearLayout) first;
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (variant) {
      case 0:
        return (ImageView) first;

      case 1:
        return getLayout();

      case 2:
        return getLayout();

      default:
        return getLayout();
    }
  }
}
