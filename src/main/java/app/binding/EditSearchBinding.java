/*
 * Inflates the main_dialog_input_invite_code layout and binds it after checking seven child views,
 * but keeps only the root, the EditText under R.id.et_code and the TextView under
 * R.id.tv_get_coin. inflate creates the tree without attaching, adds it to the parent when asked
 * and calls bind. bind looks up each ID in a fixed order and throws naming the first one absent,
 * so the arrow, dropdown, done, selected and scope views must exist even though they are not kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import app.ui.util.ViewFinder;
import fm.kaka.android.R;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class EditSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The EditText found under R.id.et_code.
   */
  @NonNull
  public final EditText searchInput;

  /**
   * The TextView found under R.id.tv_get_coin.
   */
  @NonNull
  public final TextView titleView;

  /** The invitation code input (searchInput) and the claim button (titleView). */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvGetCoin;

  /**
   * Stores four references from eight arguments; arrowView, dropdownLayout, doneButton,
   * selectedLabel and scopeLabel are not kept.
   */
  public EditSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowView,
      @NonNull ConstraintLayout dropdownLayout, @NonNull EditText searchInput,
      @NonNull ImageView doneButton, @NonNull TextView selectedLabel,
      @NonNull TextView titleView, @NonNull TextView scopeLabel) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.titleView = titleView;
    // Reuses the two references assigned just above; no further views are involved.
    this.etCode = searchInput;
    this.tvGetCoin = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root manually keeps root as the layout's
    // own root for bind.
    View root = inflater.inflate(R.layout.main_dialog_input_invite_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view the layout lacks. */
  @NonNull
  public static EditSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup; e.g. if et_code is absent, the third lookup fails and
    // the message names et_code.
    missingId: {
      id = R.id.iv_arrow;
      ImageView arrowView = ViewFinder.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }
      id = R.id.cl_dropdown;
      ConstraintLayout dropdownLayout = ViewFinder.findChildViewById(rootView, id);
      if (dropdownLayout == null) {
        break missingId;
      }
      id = R.id.et_code;
      EditText searchInput = ViewFinder.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }
      id = R.id.iv_done;
      ImageView doneButton = ViewFinder.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }
      id = R.id.tv_selected;
      TextView selectedLabel = ViewFinder.findChildViewById(rootView, id);
      if (selectedLabel == null) {
        break missingId;
      }
      id = R.id.tv_get_coin;
      TextView titleView = ViewFinder.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.tv_scope;
      TextView scopeLabel = ViewFinder.findChildViewById(rootView, id);
      if (scopeLabel == null) {
        break missingId;
      }
      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new EditSearchBinding((ConstraintLayout) rootView, arrowView, dropdownLayout, searchInput, doneButton, selectedLabel, titleView, scopeLabel);
    }
    // getResourceName gives the package:type/entry form of the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
