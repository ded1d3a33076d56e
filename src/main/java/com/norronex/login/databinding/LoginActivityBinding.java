/*
 * Inflates login_activity and resolves six child views by id into final fields. Both inflate
 * overloads end in bind, which looks the views up in a fixed order and builds the binding only
 * when every one is found; otherwise it throws and names the missing id. getRoot returns the
 * LinearLayout root.
 */
package com.norronex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;

/**
 * Binds login_activity: the skip link, the three sign-in buttons, the progress and the policy text.
 */
public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final Button btnGoogle;

  @NonNull
  public final Button btnFacebook;

  @NonNull
  public final Button btnPhone;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView tvPolicy;

  private LoginActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSkip,
      @NonNull Button btnGoogle, @NonNull Button btnFacebook, @NonNull Button btnPhone,
      @NonNull ProgressBar loading, @NonNull TextView tvPolicy) {
    this.rootView = rootView;
    this.tvSkip = tvSkip;
    this.btnGoogle = btnGoogle;
    this.btnFacebook = btnFacebook;
    this.btnPhone = btnPhone;
    this.loading = loading;
    this.tvPolicy = tvPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout's own root, which bind
    // then casts. Adding it to the parent happens separately, and only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching. On a break, id therefore names the first view
    // not found: if btn_phone is absent, the exception names btn_phone and the later lookups are
    // never made.
    missingId: {
      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) break missingId;
      id = R.id.btn_google;
      Button btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) break missingId;
      id = R.id.btn_facebook;
      Button btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) break missingId;
      id = R.id.btn_phone;
      Button btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) break missingId;
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) break missingId;
      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) break missingId;
      // Reached only after all six lookups return views. The cast requires the layout's root to be
      // a LinearLayout; any other root throws ClassCastException.
      return new LoginActivityBinding((LinearLayout) rootView, tvSkip, btnGoogle, btnFacebook,
          btnPhone, loading, tvPolicy);
    }
    // getResourceName gives the full "package:type/entry" name, so the message identifies the
    // exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
