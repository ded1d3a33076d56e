/*
 * Binds the log_record_test layout, whose single required child is the log_text view. inflate
 * builds the views and passes the root to bind, which stores the root and that text view. bind
 * throws a NullPointerException naming log_text if it is missing.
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

public final class LogRecordTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView logText;

  private LogRecordTestBinding(@NonNull LinearLayout rootView, @NonNull TextView logText) {
    this.rootView = rootView;
    this.logText = logText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogRecordTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogRecordTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent gives layout params only; the root is added by hand when requested, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.log_record_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogRecordTestBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always reports log_text.
    missingId: {
      id = R.id.log_text;
      TextView logText = ViewBindings.findChildViewById(rootView, id);
      if (logText == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; other root types throw ClassCastException.
      return new LogRecordTestBinding((LinearLayout) rootView, logText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
