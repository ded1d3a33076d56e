/*
 * Wraps a LinearLayout row and its name TextView, both handed in by the caller. No inflation or id
 * lookup happens here, and getRoot returns the row as it was given.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemInterestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  public ItemInterestBinding(@NonNull LinearLayout rootView, @NonNull TextView name, int viewType) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
