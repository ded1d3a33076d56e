/*
 * Inflates the main_dialog_language layout, whose root must be a RelativeLayout. It checks three
 * children: a ConstraintLayout under R.id.recycler_container, the RecyclerView and a plain View
 * under R.id.v_div. Only the root and the list are kept. inflate hands the root, attached manually
 * if asked, to bind, which throws naming the first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import app.ui.util.ViewFinder;
import fm.kaka.android.R;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RelativeListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * recyclerContainer and vDiv are required arguments but are not stored.
   */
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

  @NonNull
  public static RelativeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelativeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root manually keeps root as the layout's
    // own root for bind.
    View root = inflater.inflate(R.layout.main_dialog_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view the layout lacks. */
  @NonNull
  public static RelativeListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup; e.g. with recycler_container and recycler_view present but no
    // v_div, the third check breaks and v_div is reported.
    missingId: {
      id = R.id.recycler_container;
      ConstraintLayout recyclerContainer = ViewFinder.findChildViewById(rootView, id);
      if (recyclerContainer == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.v_div;
      // Fetched as a plain View, so any view type under v_div passes.
      View vDiv = ViewFinder.findChildViewById(rootView, id);
      if (vDiv == null) {
        break missingId;
      }
      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new RelativeListBinding((RelativeLayout) rootView, recyclerContainer, recyclerView, vDiv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
