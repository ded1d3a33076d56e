/*
 * Binding for develop_main, the developer menu layout. The inflate overloads inflate it and hand
 * the root to bind, which finds the toolbar and eight buttons by id and passes them to the private
 * constructor. The public final fields then give DevelopActivity direct access to each view with
 * no further lookups.
 */
package com.norronex.starfm.develop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;

public final class DevelopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button btnEnv;

  @NonNull
  public final Button btnConfig;

  @NonNull
  public final Button btnDeeplink;

  @NonNull
  public final Button btnDeferDeeplink;

  @NonNull
  public final Button btnLogRecord;

  @NonNull
  public final Button btnPaging;

  @NonNull
  public final Button btnWebpage;

  @NonNull
  public final Button btnGoogle;

  private DevelopBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull Button btnEnv, @NonNull Button btnConfig, @NonNull Button btnDeeplink, @NonNull Button btnDeferDeeplink, @NonNull Button btnLogRecord, @NonNull Button btnPaging, @NonNull Button btnWebpage, @NonNull Button btnGoogle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.btnEnv = btnEnv;
    this.btnConfig = btnConfig;
    this.btnDeeplink = btnDeeplink;
    this.btnDeferDeeplink = btnDeferDeeplink;
    this.btnLogRecord = btnLogRecord;
    this.btnPaging = btnPaging;
    this.btnWebpage = btnWebpage;
    this.btnGoogle = btnGoogle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevelopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevelopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false so the call returns the layout's own root, not the
    // parent, which bind needs. When attachToParent is true the root is added to parent by hand,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.develop_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevelopBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to look up before searching, so a break out of this
    // block leaves id naming the view that was absent. Lookups run in field order, so only the
    // first missing one is reported: a layout lacking both develop_paging and develop_google
    // reports develop_paging.
    missingId: {
      id = R.id.develop_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.develop_env;
      Button btnEnv = ViewBindings.findChildViewById(rootView, id);
      if (btnEnv == null) {
        break missingId;
      }

      id = R.id.develop_config;
      Button btnConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnConfig == null) {
        break missingId;
      }

      id = R.id.develop_deeplink;
      Button btnDeeplink = ViewBindings.findChildViewById(rootView, id);
      if (btnDeeplink == null) {
        break missingId;
      }

      id = R.id.develop_defer_deeplink;
      Button btnDeferDeeplink = ViewBindings.findChildViewById(rootView, id);
      if (btnDeferDeeplink == null) {
        break missingId;
      }

      id = R.id.develop_log_record;
      Button btnLogRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnLogRecord == null) {
        break missingId;
      }

      id = R.id.develop_paging;
      Button btnPaging = ViewBindings.findChildViewById(rootView, id);
      if (btnPaging == null) {
        break missingId;
      }

      id = R.id.develop_webpage;
      Button btnWebpage = ViewBindings.findChildViewById(rootView, id);
      if (btnWebpage == null) {
        break missingId;
      }

      id = R.id.develop_google;
      Button btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. The cast assumes develop_main's root is a
      // LinearLayout and throws ClassCastException if it is another type.
      return new DevelopBinding((LinearLayout) rootView, toolbar, btnEnv, btnConfig, btnDeeplink, btnDeferDeeplink, btnLogRecord, btnPaging, btnWebpage, btnGoogle);
    }
    // getResourceName turns the stored int into its readable package:type/entry name, so the
    // message ends in id/develop_env when btnEnv's view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
