/*
 * Binds the fm_dialog_time_to_stop layout to eleven TextView fields and a LinearLayout root. By
 * name, the fields come in option and countdown pairs for 10, 30, 60, 90 and "this" entries, plus
 * rbTimeToStopOff with no partner. The binding only stores the views; it does not link a pair.
 * inflate is the usual entry point and always ends in bind, which checks the ids in declaration
 * order and stops at the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.kaka.android.R;

public final class FmDialogTimeToStopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so any view in the layout whose class extends TextView is accepted, and
   * callers see only TextView methods unless they cast.
   */
  @NonNull
  public final TextView rbTimeStop10Min;

  /**
   * Paired by name with rbTimeStop10Min; nothing here ties the two views together, so code
   * updating one must update the other itself.
   */
  @NonNull
  public final TextView tv10CountDown;

  @NonNull
  public final TextView rbTimeStop30Min;

  @NonNull
  public final TextView tv30CountDown;

  @NonNull
  public final TextView rbTimeStop60Min;

  @NonNull
  public final TextView tv60CountDown;

  @NonNull
  public final TextView rbTimeStop90Min;

  @NonNull
  public final TextView tv90CountDown;

  @NonNull
  public final TextView rbFinishThisEpisodes;

  @NonNull
  public final TextView tvThisCountDown;

  /**
   * rbTimeToStopOff is the only option field without a countdown field beside it.
   */
  @NonNull
  public final TextView rbTimeToStopOff;

  /**
   * Private: only bind creates instances, and only after all eleven lookups succeed, so no public
   * field can hold null.
   */
  private FmDialogTimeToStopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rbTimeStop10Min, @NonNull TextView tv10CountDown,
      @NonNull TextView rbTimeStop30Min, @NonNull TextView tv30CountDown,
      @NonNull TextView rbTimeStop60Min, @NonNull TextView tv60CountDown,
      @NonNull TextView rbTimeStop90Min, @NonNull TextView tv90CountDown,
      @NonNull TextView rbFinishThisEpisodes, @NonNull TextView tvThisCountDown,
      @NonNull TextView rbTimeToStopOff) {
    this.rootView = rootView;
    this.rbTimeStop10Min = rbTimeStop10Min;
    this.tv10CountDown = tv10CountDown;
    this.rbTimeStop30Min = rbTimeStop30Min;
    this.tv30CountDown = tv30CountDown;
    this.rbTimeStop60Min = rbTimeStop60Min;
    this.tv60CountDown = tv60CountDown;
    this.rbTimeStop90Min = rbTimeStop90Min;
    this.tv90CountDown = tv90CountDown;
    this.rbFinishThisEpisodes = rbFinishThisEpisodes;
    this.tvThisCountDown = tvThisCountDown;
    this.rbTimeToStopOff = rbTimeToStopOff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmDialogTimeToStopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have nothing to generate layout params
    // against, so the caller must size the root when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmDialogTimeToStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is honoured by a manual addView below rather than by the inflater, so bind
    // always receives the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.fm_dialog_time_to_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmDialogTimeToStopBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this labeled block early and falls through to the exception with id still
    // holding the failing lookup's id.
    missingId: {
      id = R.id.rb_time_stop10_min;
      TextView rbTimeStop10Min = ViewBindings.findChildViewById(rootView, id);
      if (rbTimeStop10Min == null) {
        break missingId;
      }

      id = R.id.tv10_count_down;
      TextView tv10CountDown = ViewBindings.findChildViewById(rootView, id);
      if (tv10CountDown == null) {
        break missingId;
      }

      id = R.id.rb_time_stop30_min;
      TextView rbTimeStop30Min = ViewBindings.findChildViewById(rootView, id);
      if (rbTimeStop30Min == null) {
        break missingId;
      }

      id = R.id.tv30_count_down;
      TextView tv30CountDown = ViewBindings.findChildViewById(rootView, id);
      if (tv30CountDown == null) {
        break missingId;
      }

      id = R.id.rb_time_stop60_min;
      TextView rbTimeStop60Min = ViewBindings.findChildViewById(rootView, id);
      if (rbTimeStop60Min == null) {
        break missingId;
      }

      id = R.id.tv60_count_down;
      TextView tv60CountDown = ViewBindings.findChildViewById(rootView, id);
      if (tv60CountDown == null) {
        break missingId;
      }

      id = R.id.rb_time_stop90_min;
      TextView rbTimeStop90Min = ViewBindings.findChildViewById(rootView, id);
      if (rbTimeStop90Min == null) {
        break missingId;
      }

      id = R.id.tv90_count_down;
      TextView tv90CountDown = ViewBindings.findChildViewById(rootView, id);
      if (tv90CountDown == null) {
        break missingId;
      }

      id = R.id.rb_finish_this_episodes;
      TextView rbFinishThisEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (rbFinishThisEpisodes == null) {
        break missingId;
      }

      id = R.id.tv_this_count_down;
      TextView tvThisCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvThisCountDown == null) {
        break missingId;
      }

      // Last of eleven lookups; if only this view is missing, the ten earlier finds are discarded
      // and the message names rb_time_to_stop_off.
      id = R.id.rb_time_to_stop_off;
      TextView rbTimeToStopOff = ViewBindings.findChildViewById(rootView, id);
      if (rbTimeToStopOff == null) {
        break missingId;
      }

      // Arguments follow constructor order exactly; all eleven are TextView, so swapping two would
      // compile yet bind the wrong view to a field.
      return new FmDialogTimeToStopBinding((LinearLayout) rootView, rbTimeStop10Min, tv10CountDown,
          rbTimeStop30Min, tv30CountDown, rbTimeStop60Min, tv60CountDown, rbTimeStop90Min,
          tv90CountDown, rbFinishThisEpisodes, tvThisCountDown, rbTimeToStopOff);
    }
    // getResourceName turns the numeric id into readable "package:type/entry" text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
