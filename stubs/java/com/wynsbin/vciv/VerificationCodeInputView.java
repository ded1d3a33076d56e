// Stands in for the verification-code input view (com.wynsbin:VerificationCodeInputView), which no
// registry here serves: a row of boxes, one digit each, fed by a hidden EditText; the listener hears
// each change and the whole code once every box is filled. Only the members the app calls.
package com.wynsbin.vciv;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class VerificationCodeInputView extends LinearLayout {
  public interface OnInputListener {
    /** Every box is filled. */
    void onComplete(String code);

    /** The code changed and is not complete. */
    void onInput();
  }

  private static final int COUNT = 6;
  private final List<TextView> boxes = new ArrayList<>();
  private final EditText input;
  private OnInputListener listener;

  public VerificationCodeInputView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER);
    for (int i = 0; i < COUNT; i++) {
      TextView box = new TextView(context);
      box.setGravity(Gravity.CENTER);
      box.setTextColor(Color.BLACK);
      box.setTextSize(20);
      // A light box each, apart from the next, so the boxes show before a digit is typed.
      box.setBackgroundColor(0xFFE0E0E0);
      LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
      params.setMargins(8, 8, 8, 8);
      addView(box, params);
      boxes.add(box);
    }
    input = new EditText(context);
    input.setInputType(InputType.TYPE_CLASS_NUMBER);
    input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(COUNT)});
    input.setAlpha(0f);
    addView(input, new LayoutParams(1, LayoutParams.WRAP_CONTENT));
    input.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {}

      @Override
      public void afterTextChanged(Editable s) {
        String code = s.toString();
        for (int i = 0; i < COUNT; i++) {
          boxes.get(i).setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
        if (listener == null) {
          return;
        }
        if (code.length() == COUNT) {
          listener.onComplete(code);
        } else {
          listener.onInput();
        }
      }
    });
    setOnClickListener(v -> input.requestFocus());
  }

  public void setOnInputListener(OnInputListener listener) {
    this.listener = listener;
  }

  /** Empties every box. */
  public void clearCode() {
    input.setText("");
  }

  @Override
  public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
    return input.requestFocus(direction, previouslyFocusedRect);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    input.setEnabled(enabled);
  }
}
