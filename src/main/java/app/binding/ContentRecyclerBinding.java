/*
 * Stores a root ContentContainer, a second container passed as contentHead and exposed as
 * leftContainer, and a list passed as listView and exposed as recyclerView. getRoot returns the
 * root, and callers supply every view already found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norronex.ui.view.ContentContainer;

import androidx.viewbinding.ViewBinding;

public final class ContentRecyclerBinding implements ViewBinding {
  @NonNull
  public final ContentContainer rootView;

  @NonNull
  public final ContentContainer leftContainer;

  @NonNull
  public final RecyclerView recyclerView;

  public ContentRecyclerBinding(@NonNull ContentContainer rootView,
      @NonNull ContentContainer contentHead, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.leftContainer = contentHead;
    this.recyclerView = listView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
