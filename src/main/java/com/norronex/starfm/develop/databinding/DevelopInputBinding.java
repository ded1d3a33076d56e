/*
 * Binding for develop_input, the one-field form that both DeepLinkTestActivity and
 * DeferDeepLinkTestActivity inflate. bind looks up a toolbar, an EditText and a Go button by id,
 * and the private constructor only stores them. Each activity sets its own toolbar title after
 * binding, which lets the two pages share one layout.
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

public final class DevelopInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText editText;

  @NonNull
  public final Button btnGo;

  private DevelopInputBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull EditText editText, @NonNull Button btnGo) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.editText = editText;
    this.btnGo = btnGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevelopInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevelopInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so bind receives the layout root. With attachToParent true the root is
    // added to parent afterwards, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.develop_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevelopInputBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups run in field order. The first that returns null breaks out with id still set
    // to that view's id, so the message names develop_input_go if only the button is missing.
    missingId: {
      id = R.id.develop_input_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.develop_input_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.develop_input_go;
      Button btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root element in develop_input.
      return new DevelopInputBinding((LinearLayout) rootView, toolbar, editText, btnGo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
