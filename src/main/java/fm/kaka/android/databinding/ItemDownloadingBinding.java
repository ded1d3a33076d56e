/*
 * Binds the item_downloading layout, a LinearLayout root containing the clItemDownloading
 * ConstraintLayout, an image, four text views and a progress bar. Inflation and binding follow one
 * path: inflate always calls bind, and bind looks up all seven children before building the
 * object. One missing child stops the whole bind with a NullPointerException naming that child, so
 * no binding with partial fields is ever returned.
 */
package fm.kaka.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;

public final class ItemDownloadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clItemDownloading;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCollectionName;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView currentOffet;

  @NonNull
  public final ProgressBar listenProgressbar;

  private ItemDownloadingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clItemDownloading, @NonNull ImageView imageView,
      @NonNull TextView title, @NonNull TextView tvCollectionName, @NonNull TextView size,
      @NonNull TextView currentOffet, @NonNull ProgressBar listenProgressbar) {
    this.rootView = rootView;
    this.clItemDownloading = clItemDownloading;
    this.imageView = imageView;
    this.title = title;
    this.tvCollectionName = tvCollectionName;
    this.size = size;
    this.currentOffet = currentOffet;
    this.listenProgressbar = listenProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no layout parameters from a container; the
    // three-argument overload is needed when the parent's parameters matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches on its own; when attachToParent is true the root is added to parent
    // afterwards, so a null parent is only valid together with false.
    View root = inflater.inflate(R.layout.item_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadingBinding bind(@NonNull View rootView) {
    int id;
    // Each of the seven steps stores the id, looks the view up and breaks out on null; if the
    // first six are found but listen_progressbar is not, id holds R.id.listen_progressbar at the
    // break.
    missingId: {
      id = R.id.cl_item_downloading;
      ConstraintLayout clItemDownloading = ViewBindings.findChildViewById(rootView, id);
      if (clItemDownloading == null) {
        break missingId;
      }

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

      id = R.id.tv_collection_name;
      TextView tvCollectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionName == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.current_offet;
      TextView currentOffet = ViewBindings.findChildViewById(rootView, id);
      if (currentOffet == null) {
        break missingId;
      }

      id = R.id.listen_progressbar;
      ProgressBar listenProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (listenProgressbar == null) {
        break missingId;
      }

      // Reaching this line means every lookup returned a view; the cast requires the root itself
      // to be a LinearLayout.
      return new ItemDownloadingBinding((LinearLayout) rootView, clItemDownloading, imageView,
          title, tvCollectionName, size, currentOffet, listenProgressbar);
    }
    // The resource name, not the numeric id, goes into the message so the missing view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
