/*
 * A centered alert dialog built entirely from a Builder. The constructor copies the cancel flags
 * and the dismiss listener and styles the window. onCreate inflates common_sm_dialog, sets the
 * width, and fills the title, message and buttons from the builder. When no title is given and the
 * message is short, a common notice title is used. A positive click runs the builder's positive
 * action and then dismisses the dialog. A failed show is rethrown as DialogException.
 */
package com.norronex.ui.dialog.smdialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.fm.callbacks.ActionDispatcher;

import fm.kaka.android.R;

import app.util.AppResources;
import util.ScreenUtils;

import clicks.DialogClickListener;

public final class SMAlertDialog extends androidx.appcompat.app.AlertDialog implements View.OnClickListener {
  /**
   * Holds all the content the dialog reads. setupTitle may write a default title back into it.
   */
  public final Builder builder;
  public TextView titleView;
  public View buttonLayout;
  public TextView messageView;
  public TextView positiveButton;
  public TextView negativeButton;

  @SuppressLint("InflateParams")
  public SMAlertDialog(Builder builder) {
    super(builder.context, 0);
    this.builder = builder;
    this.setCancelable(builder.cancelable);
    this.setCanceledOnTouchOutside(builder.cancelOnTouchOutside);
    this.setOnDismissListener(builder.dismissListener);
    // Only the builder's dismiss listener is kept. The cancel, key and show listeners are cleared.
    this.setOnCancelListener(null);
    this.setOnKeyListener(null);
    this.setOnShowListener(null);
    this.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
    this.getWindow().getAttributes().gravity = Gravity.CENTER;
    // Writing the attributes back is what applies the gravity change to the window.
    this.getWindow().setAttributes(this.getWindow().getAttributes());
  }

  @Override
  public final void setTitle(CharSequence title) {
    // titleView is null until onCreate runs, so earlier calls are dropped. The title still appears
    // because setupTitle reapplies builder.title.
    if(this.titleView == null) {
      return;
    } else {
      this.titleView.setText(title);
      // A null or empty title hides the view instead of showing a blank line.
      this.titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }
  }

  @Override
  public final void setTitle(int resId) {
    // Goes through the CharSequence overload so the same null-view and visibility rules apply.
    this.setTitle(this.builder.context.getString(resId));
  }

  @Override
  public final void onClick(View v) {
    // The clicked view must carry a DialogButton tag, because the switch needs a non-null value.
    DialogButton button = (DialogButton) v.getTag();
    switch(button) {
      case POSITIVE:
        if(this.builder.positiveAction != null) {
          // positiveAction must be an ActionDispatcher whose listener is a
          // DialogInterface.OnClickListener. That listener receives this dialog and the button's
          // code.
          ActionDispatcher positiveAction = (ActionDispatcher) this.builder.positiveAction;
          ((DialogInterface.OnClickListener) positiveAction.listener).onClick(this, button.code);
        }

        // Runs even when there is no action, so a positive click always closes the dialog.
        this.dismiss();
        break;
      case NEGATIVE:
        // cancel() also ends in dismissal, so the builder's dismiss listener still fires.
        this.cancel();
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
    // Leaves a fixed side gap. For example, if scaleToPx(80) returns 240, a 1080 px wide screen
    // gives a width of 840 px.
    attributes.width = ScreenUtils.getScreenWidth() - AppResources.scaleToPx(80);
    this.getWindow().setAttributes(attributes);
    this.setContentView(R.layout.common_sm_dialog);
    this.messageView = this.findViewById(R.id.common_dialog_content);
    ImageView imageView = this.findViewById(R.id.common_dialog_image);
    // This must come after setContentView, because the title view is looked up in the inflated
    // layout.
    this.setupTitle();

    CharSequence message = this.builder.message;
    if(this.messageView != null) {
      this.messageView.setText(message);
      this.messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    this.setupButtons();
  }

  // The builder carries no negative text, so only the positive text counts.
  public final boolean hasButtons() {
    return !TextUtils.isEmpty(this.builder.positiveText) || !TextUtils.isEmpty(null);
  }

  public final void setupButtons() {
    this.buttonLayout = this.findViewById(R.id.common_dialog_ll_buttons);
    // With no positive text, the whole button row is hidden.
    if(!this.hasButtons()) {
      this.buttonLayout.setVisibility(View.GONE);
    } else {
      this.buttonLayout.setVisibility(View.VISIBLE);
      positiveButton = findViewById(R.id.common_dialog_btn_positive);
      negativeButton = findViewById(R.id.common_dialog_btn_negative);
      ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.buttonLayout.getLayoutParams();
      // No negative text is ever set, so the single-button margins apply.
      if(!TextUtils.isEmpty(null) && !TextUtils.isEmpty(this.builder.positiveText)) {
        layoutParams.setMarginEnd(AppResources.scaleToPx(12));
        layoutParams.setMarginStart(AppResources.scaleToPx(12));
      } else {
        layoutParams.setMarginEnd(AppResources.scaleToPx(47));
        layoutParams.setMarginStart(AppResources.scaleToPx(47));
      }

      // Setting the params again makes the new margins take effect.
      this.buttonLayout.setLayoutParams(layoutParams);
      if(!TextUtils.isEmpty(null)) {
        this.negativeButton.setVisibility(View.VISIBLE);
        this.negativeButton.setText(null);
        this.negativeButton.setOnClickListener(new DialogClickListener(this, 1));
      }

      if(!TextUtils.isEmpty(this.builder.positiveText)) {
        this.positiveButton.setVisibility(View.VISIBLE);
        this.positiveButton.setText(builder.positiveText);
        // DialogClickListener gets code 2 for the positive button and 1 for the negative one.
        this.positiveButton.setOnClickListener(new DialogClickListener(this, 2));
      }
    }
  }

  public final void setupTitle() {
    if(this.titleView == null) {
      this.titleView = this.findViewById(R.id.common_dialog_title);
    }

    // Example: no title and the message "Saved" (5 chars) gives the common notice title. A
    // 100-char message or a null message leaves the title empty, so it is hidden.
    if(TextUtils.isEmpty(this.builder.title) && this.builder.message != null && this.builder.message.length() < 72) {
      this.builder.title = AppResources.getString2(R.string.common_notice);
    }

    this.setTitle(this.builder.title);
  }

  @Override
  public void show() {
    try {
      super.show();
    } catch(WindowManager.BadTokenException e) {
      // DialogException subclasses BadTokenException, so callers catching the platform exception
      // still catch this one.
      throw new SMAlertDialog.DialogException("Bad window token, you cannot show a dialog before an Activity is created or after it's hidden.");
    }
  }

  public static class DialogException extends WindowManager.BadTokenException {
    public DialogException(String message) {
      super(message);
    }
  }

  /**
   * Fields are public and set directly. Both cancel flags default to true, and everything else
   * starts null.
   */
  public static class Builder {
    public final Context context;
    public ClickAction positiveAction;
    public boolean cancelable;
    public boolean cancelOnTouchOutside;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnDismissListener dismissListener;

    public Builder(Context context) {
      this.cancelable = true;
      this.cancelOnTouchOutside = true;
      this.context = context;
    }
  }

  /**
   * A marker type. onClick casts it to ActionDispatcher, so any positive action must be one.
   */
  public interface ClickAction {
  }
}
