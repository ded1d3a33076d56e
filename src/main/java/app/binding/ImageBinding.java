package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  public ImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageChosen,
      @NonNull ImageView imageRight) {
    this.rootView = rootView;
    // imageView holds the view passed as imageRight. imageChosen is accepted but not kept.
    this.imageView = imageRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
