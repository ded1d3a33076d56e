package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binds the search edit bar. arrowView, dropdownLayout, doneButton, selectedLabel and scopeLabel
 * are accepted but dropped, so only the root, the input and the title can be reached.
 */
public final class EditSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView titleView;

  public EditSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowView,
      @NonNull ConstraintLayout dropdownLayout, @NonNull EditText searchInput,
      @NonNull ImageView doneButton, @NonNull TextView selectedLabel,
      @NonNull TextView titleView, @NonNull TextView scopeLabel) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
