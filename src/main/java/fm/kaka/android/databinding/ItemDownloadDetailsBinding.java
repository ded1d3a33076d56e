/*
 * Holds typed references to the views of the item_download_details layout: a ConstraintLayout root
 * with an image, three text views and a second image. Both inflate overloads end in bind, which
 * finds every child by id and hands them to the private constructor, so a binding exists only when
 * all five views were found. The fields are final and set once, so callers read them directly
 * after inflate or bind returns.
 */
package fm.kaka.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;

public final class ItemDownloadDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView playPrgress;

  @NonNull
  public final ImageView ivMore;

  private ItemDownloadDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView title, @NonNull TextView time,
      @NonNull TextView playPrgress, @NonNull ImageView ivMore) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.title = title;
    this.time = time;
    this.playPrgress = playPrgress;
    this.ivMore = ivMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the parent only supplies layout
    // parameters; attaching happens in the next step, and only when asked, through addView.
    View root = inflater.inflate(R.layout.item_download_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the view about to be searched, so a break leaves id naming
    // the first missing one; for example, if imageView and title are found but time is not, the
    // exception message names time.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.play_prgress;
      TextView playPrgress = ViewBindings.findChildViewById(rootView, id);
      if (playPrgress == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      return new ItemDownloadDetailsBinding((ConstraintLayout) rootView, imageView, title, time,
          playPrgress, ivMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
