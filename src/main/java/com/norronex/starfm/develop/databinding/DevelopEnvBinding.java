/*
 * Binding for develop_env, the server picker screen of EnvActivity. bind finds the toolbar, a
 * RadioGroup and two RadioButtons by id, and the inflate overloads only produce the root that bind
 * reads. A missing view raises NullPointerException naming its resource, so layout and binding
 * must keep the same four ids.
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

public final class DevelopEnvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RadioGroup envGroup;

  @NonNull
  public final RadioButton rbRelease;

  @NonNull
  public final RadioButton rbTest;

  private DevelopEnvBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull RadioGroup envGroup, @NonNull RadioButton rbRelease, @NonNull RadioButton rbTest) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.envGroup = envGroup;
    this.rbRelease = rbRelease;
    this.rbTest = rbTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevelopEnvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevelopEnvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the returned view is develop_env's root. When attachToParent
    // is true, parent must not be null, because the root is added to it with addView.
    View root = inflater.inflate(R.layout.develop_env, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevelopEnvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.develop_env_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.develop_env_group;
      RadioGroup envGroup = ViewBindings.findChildViewById(rootView, id);
      if (envGroup == null) {
        break missingId;
      }

      // EnvActivity does not use rbRelease or rbTest directly; it checks and reads these buttons
      // through envGroup by their ids, develop_env_test and develop_env_release.
      id = R.id.develop_env_release;
      RadioButton rbRelease = ViewBindings.findChildViewById(rootView, id);
      if (rbRelease == null) {
        break missingId;
      }

      id = R.id.develop_env_test;
      RadioButton rbTest = ViewBindings.findChildViewById(rootView, id);
      if (rbTest == null) {
        break missingId;
      }

      // All four views were found; the cast needs the layout's root to be a LinearLayout.
      return new DevelopEnvBinding((LinearLayout) rootView, toolbar, envGroup, rbRelease, rbTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
