/*
 * Holds the six child views of a history row under its ConstraintLayout root. Callers find the
 * views themselves and pass them to the public constructor, which keeps them for the row's
 * lifetime.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chapterName;

  @NonNull
  public final TextView collectionName;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView progress;

  @NonNull
  public final TextView time;

  /**
   * Stores each view exactly as passed, with no id lookup and no null check, so the caller is
   * responsible for handing in the right views.
   */
  public HistoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chapterName,
      @NonNull TextView collectionName, @NonNull ImageView imageView, @NonNull ImageView more,
      @NonNull TextView progress, @NonNull TextView time, int viewType) {
    this.rootView = rootView;
    this.chapterName = chapterName;
    this.collectionName = collectionName;
    this.imageView = imageView;
    this.more = more;
    this.progress = progress;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
