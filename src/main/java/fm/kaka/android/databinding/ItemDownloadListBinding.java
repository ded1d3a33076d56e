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

/**
 * Binds the item_download_list layout, whose ConstraintLayout root holds tvCover (an ImageView),
 * three text views for title, chapter count and size, and the ivMore image. Either inflate
 * overload ends in bind, and bind succeeds only when every one of the five children is present.
 * The private constructor is reached only from bind, so each field is a non-null view from the
 * same inflated tree.
 */
public final class ItemDownloadListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tvCover;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvChapterNum;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final ImageView ivMore;

  private ItemDownloadListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView tvCover,
      @NonNull TextView tvTitle, @NonNull TextView tvChapterNum, @NonNull TextView tvSize,
      @NonNull ImageView ivMore) {
    this.rootView = rootView;
    this.tvCover = tvCover;
    this.tvTitle = tvTitle;
    this.tvChapterNum = tvChapterNum;
    this.tvSize = tvSize;
    this.ivMore = ivMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and calling addView below means the root gets the parent's layout
    // parameters even when it is not attached.
    View root = inflater.inflate(R.layout.item_download_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null; id still holds that view's id
    // when control leaves the block, and it feeds the exception message below.
    missingId: {
      id = R.id.tv_cover;
      ImageView tvCover = ViewBindings.findChildViewById(rootView, id);
      if (tvCover == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_chapter_num;
      TextView tvChapterNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterNum == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; a layout with another root type fails this
      // cast with ClassCastException rather than the missing-view message.
      return new ItemDownloadListBinding((ConstraintLayout) rootView, tvCover, tvTitle,
          tvChapterNum, tvSize, ivMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
