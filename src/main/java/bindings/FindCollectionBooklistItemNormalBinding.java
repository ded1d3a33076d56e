/*
 * Holds the views of the find_collection_booklist_item_normal layout. inflate builds the layout
 * and passes its root to bind, which finds the title, summary, action text and sublist recycler by
 * id in that order and wraps them with the root. Any view that is not found ends bind with an
 * exception naming its id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;

public final class FindCollectionBooklistItemNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtSummary;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final RecyclerView rccSublist;

  private FindCollectionBooklistItemNormalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtTitle, @NonNull TextView txtSummary, @NonNull TextView btnAction,
      @NonNull RecyclerView rccSublist) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
    this.txtSummary = txtSummary;
    this.btnAction = btnAction;
    this.rccSublist = rccSublist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindCollectionBooklistItemNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindCollectionBooklistItemNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; the root is added by hand below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.find_collection_booklist_item_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindCollectionBooklistItemNormalBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching; e.g. if btn_action is absent, id already equals
    // R.id.btn_action, the break skips the rcc_sublist lookup, and the exception names btn_action.
    missingId: {
      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_summary;
      TextView txtSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtSummary == null) {
        break missingId;
      }

      id = R.id.btn_action;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.rcc_sublist;
      RecyclerView rccSublist = ViewBindings.findChildViewById(rootView, id);
      if (rccSublist == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FindCollectionBooklistItemNormalBinding((LinearLayout) rootView, txtTitle,
          txtSummary, btnAction, rccSublist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
