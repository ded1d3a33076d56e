/*
 * Inflates the main_dialog_promote layout and binds its two image views, throwing with the name of
 * the first ID that cannot be found. The view under R.id.promote_img is kept under two field
 * names. The view under R.id.image_chosen must exist but is not kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import app.ui.util.ViewFinder;
import fm.kaka.android.R;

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

  /** The promotion image, the same view as imageView. */
  @NonNull
  public final ImageView promoteImg;

  /**
   * imageChosen is accepted but not stored; both image fields receive imageRight.
   */
  public ImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageChosen,
      @NonNull ImageView imageRight) {
    this.rootView = rootView;
    this.imageView = imageRight;
    this.promoteImg = imageRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root manually keeps root as the layout's
    // own root for bind.
    View root = inflater.inflate(R.layout.main_dialog_promote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view the layout lacks. */
  @NonNull
  public static ImageBinding bind(@NonNull View rootView) {
    int id;
    // If image_chosen is present but promote_img is not, id still holds promote_img when the break
    // runs, so that name is reported.
    missingId: {
      id = R.id.image_chosen;
      ImageView imageChosen = ViewFinder.findChildViewById(rootView, id);
      if (imageChosen == null) {
        break missingId;
      }
      id = R.id.promote_img;
      ImageView imageRight = ViewFinder.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }
      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ImageBinding((ConstraintLayout) rootView, imageChosen, imageRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
