/*
 * Typed holder for the task progress views. The caller finds the views and passes them to the
 * public constructor, because nothing here inflates or looks up by id.
 */
package binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * view_task_progress: the scroll view root (also reachable as scrollView), the progress bar and
 * the row of task nodes between two padding views.
 */
public final class TaskProgressBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final LinearLayout llTasks;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final View vEndPadding;

  @NonNull
  public final View vStartPadding;

  public TaskProgressBinding(@NonNull HorizontalScrollView rootView, @NonNull LinearLayout llTasks,
      @NonNull ProgressBar progress, @NonNull View vEndPadding, @NonNull View vStartPadding) {
    this.rootView = rootView;
    // scrollView is given the root object rather than a separate lookup, and both fields are
    // final, so getRoot() and scrollView always return the same view.
    this.scrollView = rootView;
    this.llTasks = llTasks;
    this.progress = progress;
    this.vEndPadding = vEndPadding;
    this.vStartPadding = vStartPadding;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }
}
