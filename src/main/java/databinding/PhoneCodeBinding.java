/*
 * Binds the phone_code layout: back button, code input view, verifying and resend texts, and a
 * next button wrapping its label. inflate builds the views and hands the root to bind. bind
 * requires six child IDs in order and stores them in final fields. The first missing ID stops it
 * with a NullPointerException that names the resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wynsbin.vciv.VerificationCodeInputView;
import fm.kaka.android.R;

public final class PhoneCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * A VerificationCodeInputView from the com.wynsbin.vciv library, found by the phone_code ID like
   * the platform views.
   */
  @NonNull
  public final VerificationCodeInputView phoneCode;

  @NonNull
  public final TextView verifying;

  @NonNull
  public final TextView resent;

  /**
   * next is the FrameLayout container, and nextTv is the text inside it; both are looked up
   * separately.
   */
  @NonNull
  public final FrameLayout next;

  @NonNull
  public final TextView nextTv;

  private PhoneCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull VerificationCodeInputView phoneCode, @NonNull TextView verifying, @NonNull TextView resent, @NonNull FrameLayout next, @NonNull TextView nextTv) {
    this.rootView = rootView;
    this.back = back;
    this.phoneCode = phoneCode;
    this.verifying = verifying;
    this.resent = resent;
    this.next = next;
    this.nextTv = nextTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching applies its layout params; the explicit
    // addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.phone_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to its ID, so later views are not checked.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.phone_code;
      // findChildViewById returns a generic type inferred from the variable, so a view with this
      // ID of another class fails with ClassCastException, not the missing-view message.
      VerificationCodeInputView phoneCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneCode == null) {
        break missingId;
      }

      id = R.id.verifying;
      TextView verifying = ViewBindings.findChildViewById(rootView, id);
      if (verifying == null) {
        break missingId;
      }

      id = R.id.resent;
      TextView resent = ViewBindings.findChildViewById(rootView, id);
      if (resent == null) {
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

      // The cast requires a LinearLayout root.
      return new PhoneCodeBinding((LinearLayout) rootView, back, phoneCode, verifying, resent, next, nextTv);
    }
    // The resource name makes the exception show which of the six IDs was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
