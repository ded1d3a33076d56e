/*
 * Stores a root ContentContainer, a second container passed as vTop and exposed as topContainer,
 * and a RecyclerView. getRoot returns the root, and callers pass views they have already found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norronex.ui.view.ContentContainer;

import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  public final ContentContainer rootView;

  @NonNull
  public final ContentContainer topContainer;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerPanelBinding(@NonNull ContentContainer rootView,
      @NonNull ContentContainer vTop, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.topContainer = vTop;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
