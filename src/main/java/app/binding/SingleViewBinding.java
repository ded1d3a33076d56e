/*
 * Wraps a ConstraintLayout and a TextView together with a variant number. Every constructor path
 * stores the same two arguments. getRoot goes through getContainer, which returns container in
 * every branch.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SingleViewBinding implements ViewBinding {
  // Layout variant this binding was built for, passed in by the caller.
  public final int variant;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView textView;

  public SingleViewBinding(@NonNull ConstraintLayout container, @NonNull TextView textView,
      int variant) {
    this.variant = variant;
    // Both paths assign the same two fields; the early return only ends the constructor sooner for
    // variants other than 1.
    if (variant != 1) {
      this.container = container;
      this.textView = textView;
      return;
    }
    this.container = container;
    this.textView = textView;
  }

  @NonNull
  public ConstraintLayout getContainer() {
    switch (variant) {
      case 0:
        return container;

      default:
        return container;
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (variant) {
      case 0:
        return getContainer();

      default:
        return getContainer();
    }
  }
}
