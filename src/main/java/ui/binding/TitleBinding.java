/*
 * Wraps a LinearLayout header and its title TextView, both passed in by the caller. No inflation
 * or lookup happens here, and getRoot hands back the same row.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  public TitleBinding(@NonNull LinearLayout rootView, @NonNull TextView title, int viewType) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
