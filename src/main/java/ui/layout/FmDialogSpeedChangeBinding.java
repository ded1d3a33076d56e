/*
 * Binds fm_dialog_speed_change, a LinearLayout holding the speed_group RadioGroup and six
 * RadioButtons whose ids run from rb_speed50 to rb_speed200. inflate builds the tree and calls
 * bind. bind returns a binding only when all seven lookups succeed, and otherwise throws with the
 * first missing id. The fields give callers a direct handle to the group and to each button.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;

public final class FmDialogSpeedChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup speedGroup;

  @NonNull
  public final RadioButton rbSpeed50;

  @NonNull
  public final RadioButton rbSpeed75;

  @NonNull
  public final RadioButton rbSpeed100;

  @NonNull
  public final RadioButton rbSpeed125;

  @NonNull
  public final RadioButton rbSpeed150;

  @NonNull
  public final RadioButton rbSpeed200;

  private FmDialogSpeedChangeBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup speedGroup,
      @NonNull RadioButton rbSpeed50, @NonNull RadioButton rbSpeed75,
      @NonNull RadioButton rbSpeed100, @NonNull RadioButton rbSpeed125,
      @NonNull RadioButton rbSpeed150, @NonNull RadioButton rbSpeed200) {
    this.rootView = rootView;
    this.speedGroup = speedGroup;
    this.rbSpeed50 = rbSpeed50;
    this.rbSpeed75 = rbSpeed75;
    this.rbSpeed100 = rbSpeed100;
    this.rbSpeed125 = rbSpeed125;
    this.rbSpeed150 = rbSpeed150;
    this.rbSpeed200 = rbSpeed200;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmDialogSpeedChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmDialogSpeedChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the dialog's own root, which bind needs as a
    // LinearLayout, while parent only lends layout params. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fm_dialog_speed_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmDialogSpeedChangeBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so the value left in id after a break names the view
    // that was missing. Example: with rb_speed75 and rb_speed150 both absent, bind stops at
    // rb_speed75 and the message names it; rb_speed150 is never looked up.
    missingId: {
      id = R.id.speed_group;
      RadioGroup speedGroup = ViewBindings.findChildViewById(rootView, id);
      if (speedGroup == null) {
        break missingId;
      }

      id = R.id.rb_speed50;
      RadioButton rbSpeed50 = ViewBindings.findChildViewById(rootView, id);
      if (rbSpeed50 == null) {
        break missingId;
      }

      id = R.id.rb_speed75;
      RadioButton rbSpeed75 = ViewBindings.findChildViewById(rootView, id);
      if (rbSpeed75 == null) {
        break missingId;
      }

      id = R.id.rb_speed100;
      RadioButton rbSpeed100 = ViewBindings.findChildViewById(rootView, id);
      if (rbSpeed100 == null) {
        break missingId;
      }

      id = R.id.rb_speed125;
      RadioButton rbSpeed125 = ViewBindings.findChildViewById(rootView, id);
      if (rbSpeed125 == null) {
        break missingId;
      }

      id = R.id.rb_speed150;
      RadioButton rbSpeed150 = ViewBindings.findChildViewById(rootView, id);
      if (rbSpeed150 == null) {
        break missingId;
      }

      id = R.id.rb_speed200;
      RadioButton rbSpeed200 = ViewBindings.findChildViewById(rootView, id);
      if (rbSpeed200 == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new FmDialogSpeedChangeBinding((LinearLayout) rootView, speedGroup, rbSpeed50,
          rbSpeed75, rbSpeed100, rbSpeed125, rbSpeed150, rbSpeed200);
    }
    // getResourceName gives the full resource name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
