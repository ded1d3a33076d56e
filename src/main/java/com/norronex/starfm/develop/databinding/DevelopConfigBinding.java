/*
 * Binding for the develop_config layout that ConfigActivity shows. bind looks up a toolbar and two
 * SwitchCompat views by id and stores them in final fields, and inflate supplies the root to bind.
 * Nothing is cached between calls; each bind performs the three lookups again and returns a new
 * instance.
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

public final class DevelopConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwitchCompat switchDevelopment;

  @NonNull
  public final SwitchCompat switchWebJs;

  private DevelopConfigBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull SwitchCompat switchDevelopment, @NonNull SwitchCompat switchWebJs) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.switchDevelopment = switchDevelopment;
    this.switchWebJs = switchWebJs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevelopConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevelopConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached so bind receives it rather than the parent; attaching, when
    // asked for, is done afterwards with addView.
    View root = inflater.inflate(R.layout.develop_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevelopConfigBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first absent view and leave its id in id for the error message. For
    // example, with develop_config_web_js absent, the toolbar and development switch are found and
    // the message names develop_config_web_js.
    missingId: {
      id = R.id.develop_config_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.develop_config_development;
      SwitchCompat switchDevelopment = ViewBindings.findChildViewById(rootView, id);
      if (switchDevelopment == null) {
        break missingId;
      }

      id = R.id.develop_config_web_js;
      SwitchCompat switchWebJs = ViewBindings.findChildViewById(rootView, id);
      if (switchWebJs == null) {
        break missingId;
      }

      // The cast requires develop_config's root element to be a LinearLayout.
      return new DevelopConfigBinding((LinearLayout) rootView, toolbar, switchDevelopment, switchWebJs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
