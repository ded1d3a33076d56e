/*
 * Holds the views of the phone_auth layout. inflate builds the layout and hands its root to bind,
 * which finds eight child views by id in field order and passes them with the root to the private
 * constructor. A view that is not found stops bind with an exception naming its id, so a returned
 * binding has every field set.
 */
package auth;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;

public final class PhoneAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout countryContainer;

  @NonNull
  public final TextView countryNumber;

  @NonNull
  public final EditText phone;

  @NonNull
  public final ImageView clearAll;

  @NonNull
  public final TextView invalid;

  @NonNull
  public final FrameLayout next;

  @NonNull
  public final TextView nextTv;

  /** The same view as countryNumber. */
  @NonNull
  public final TextView countryCodeText;

  private PhoneAuthBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout countryContainer, @NonNull TextView countryNumber,
      @NonNull EditText phone, @NonNull ImageView clearAll, @NonNull TextView invalid,
      @NonNull FrameLayout next, @NonNull TextView nextTv) {
    this.rootView = rootView;
    this.back = back;
    this.countryContainer = countryContainer;
    this.countryNumber = countryNumber;
    this.phone = phone;
    this.clearAll = clearAll;
    this.invalid = invalid;
    this.next = next;
    this.nextTv = nextTv;
    // countryCodeText is not looked up; it is the countryNumber object itself, so text set through
    // one name shows through the other.
    this.countryCodeText = countryNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached by hand below, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.phone_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneAuthBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching; e.g. if country_number is absent, id already
    // equals R.id.country_number, the break skips every later lookup, the views found so far are
    // dropped, and the exception names country_number.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.country_container;
      LinearLayout countryContainer = ViewBindings.findChildViewById(rootView, id);
      if (countryContainer == null) {
        break missingId;
      }

      id = R.id.country_number;
      TextView countryNumber = ViewBindings.findChildViewById(rootView, id);
      if (countryNumber == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.clear_all;
      ImageView clearAll = ViewBindings.findChildViewById(rootView, id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.invalid;
      TextView invalid = ViewBindings.findChildViewById(rootView, id);
      if (invalid == null) {
        break missingId;
      }

      id = R.id.next;
      FrameLayout next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PhoneAuthBinding((LinearLayout) rootView, back, countryContainer, countryNumber,
          phone, clearAll, invalid, next, nextTv);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
