/*
 * Delegates touch handling to LinkMovementMethod. An IndexOutOfBoundsException thrown there is
 * printed and the touch reported as unhandled, instead of propagating to the view.
 */
package app.text.movement;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class SafeLinkMovementMethod extends LinkMovementMethod {
  public static SafeLinkMovementMethod instance;

  public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
    try {
      return super.onTouchEvent(widget, buffer, event);
    } catch (IndexOutOfBoundsException e) {
      e.printStackTrace();
      return false;
    }
  }
}
