/*
 * View binding for activity_sign_in: a close icon, a coins text, a RecyclerView, a CheckBox and an
 * open-sign-in text, none of them nested bindings. inflate inflates the layout and hands the root
 * to bind. bind checks the five ids in field order and stops at the first one it cannot find,
 * throwing a NullPointerException with that id's resource name. A returned binding therefore holds
 * all five views, under a root cast to LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;

public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView tomorrowCoins;

  @NonNull
  public final RecyclerView signInRecycler;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView openSignIn;

  private ActivitySignInBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView tomorrowCoins, @NonNull RecyclerView signInRecycler,
      @NonNull CheckBox checkbox, @NonNull TextView openSignIn) {
    this.rootView = rootView;
    this.close = close;
    this.tomorrowCoins = tomorrowCoins;
    this.signInRecycler = signInRecycler;
    this.checkbox = checkbox;
    this.openSignIn = openSignIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches by itself; the parent, if any, only provides layout params.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below sets id before searching, so a break leaves the id of the missing view for
    // the error message.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tomorrow_coins;
      TextView tomorrowCoins = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowCoins == null) {
        break missingId;
      }

      id = R.id.sign_in_recycler;
      RecyclerView signInRecycler = ViewBindings.findChildViewById(rootView, id);
      if (signInRecycler == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.open_sign_in;
      TextView openSignIn = ViewBindings.findChildViewById(rootView, id);
      if (openSignIn == null) {
        break missingId;
      }

      // Argument order must match the private constructor: close, tomorrowCoins, signInRecycler,
      // checkbox, openSignIn.
      return new ActivitySignInBinding((LinearLayout) rootView, close, tomorrowCoins,
          signInRecycler, checkbox, openSignIn);
    }
    // getResourceName turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
