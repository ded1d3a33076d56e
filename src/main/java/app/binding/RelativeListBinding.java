package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * recyclerContainer and vDiv are accepted but not stored. Only the RelativeLayout root and the
 * list can be reached.
 */
public final class RelativeListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public RelativeListBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout recyclerContainer, @NonNull RecyclerView recyclerView,
      @NonNull View vDiv) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
