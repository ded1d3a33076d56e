/*
 * Holds an already-found root ContentContainer, a second ContentContainer exposed as
 * leftContainer, and a RecyclerView. The constructor stores them unchanged and getRoot returns the
 * root argument, so callers find every view before constructing it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norronex.ui.view.ContentContainer;

import androidx.viewbinding.ViewBinding;

public final class ContentListBinding implements ViewBinding {
  @NonNull
  public final ContentContainer rootView;

  @NonNull
  public final ContentContainer leftContainer;

  @NonNull
  public final RecyclerView recyclerView;

  public ContentListBinding(@NonNull ContentContainer rootView,
      @NonNull ContentContainer headerLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.leftContainer = headerLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
