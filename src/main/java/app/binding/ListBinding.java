/*
 * Wraps a ConstraintLayout root and its RecyclerView, both already found by the caller. The
 * recyclerContainer argument is required but not stored, and getRoot returns the root argument.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public ListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout recyclerContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
