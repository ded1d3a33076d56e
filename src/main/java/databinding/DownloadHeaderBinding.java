/*
 * View binding for activity_download_header: a LinearLayout root with a name text, a cover image
 * and a chapter-count text. ActivityDownloadBinding and ActivityDownloadDetailsBinding both reach
 * it through bind on a child view they found. inflate creates it on its own. bind checks the three
 * ids in order and throws a NullPointerException naming the first missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;

public final class DownloadHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvChapterCount;

  private DownloadHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull ImageView ivCover, @NonNull TextView tvChapterCount) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.ivCover = ivCover;
    this.tvChapterCount = tvChapterCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The header can also be inflated on its own; the parent, if given, only provides layout
    // params.
    View root = inflater.inflate(R.layout.activity_download_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be the header's own root, because the ids below are searched under it.
   */
  @NonNull
  public static DownloadHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks here, with id naming the view that was not found.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_chapter_count;
      TextView tvChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterCount == null) {
        break missingId;
      }

      // The cast means whichever view the outer layout assigns to the header's id must be a
      // LinearLayout.
      return new DownloadHeaderBinding((LinearLayout) rootView, tvName, ivCover, tvChapterCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
