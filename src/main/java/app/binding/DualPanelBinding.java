/*
 * Groups two LinearLayout panels with a title view, an icon and a label. Either of two
 * constructors fills the same five fields from differently ordered arguments and records which one
 * ran in variant. The first panel serves as the root: getRoot goes through getFirst.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class DualPanelBinding implements ViewBinding {
  // Tells which constructor built this binding; both use the same root.
  public final int variant;

  @NonNull
  public final LinearLayout first;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout second;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  /**
   * Variant 0: the icon and the label come after the second container, llNumberContainer.
   */
  public DualPanelBinding(@NonNull LinearLayout llTitleContainer,
      @NonNull TextView tvTitle, @NonNull LinearLayout llNumberContainer,
      @NonNull ImageView ivOriginal, @NonNull TextView tvNumber) {
    variant = 0;
    this.first = llTitleContainer;
    this.titleView = tvTitle;
    this.second = llNumberContainer;
    this.icon = ivOriginal;
    this.label = tvNumber;
  }

  /**
   * Variant 1: the icon comes before the second container, so callers must match this argument
   * order.
   */
  public DualPanelBinding(@NonNull LinearLayout leftContainer, @NonNull TextView leftLabel,
      @NonNull ImageView leftIcon, @NonNull LinearLayout rightContainer,
      @NonNull TextView rightLabel) {
    variant = 1;
    this.first = leftContainer;
    this.titleView = leftLabel;
    this.icon = leftIcon;
    this.second = rightContainer;
    this.label = rightLabel;
  }

  @NonNull
  public LinearLayout getFirst() {
    // Every branch returns first, so the result does not depend on variant.
    switch (variant) {
      case 0:
        return first;

      case 1:
        return first;

      default:
        return first;
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (variant) {
      case 0:
        return getFirst();

      case 1:
        return getFirst();

      default:
        return getFirst();
    }
  }
}
