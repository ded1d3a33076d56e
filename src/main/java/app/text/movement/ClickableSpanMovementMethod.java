/*
 * Lets taps on ClickableSpans in a TextView's text work without a cursor or free selection. A
 * press on a span highlights it by selecting its range, and a lift on a span runs its onClick. A
 * press or lift outside every span clears the selection and leaves the event unconsumed.
 */
package app.text.movement;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickableSpanMovementMethod extends BaseMovementMethod {
  public static ClickableSpanMovementMethod instance;

  public boolean canSelectArbitrarily() {
    return false;
  }

  /**
   * Clears any existing selection when the text is attached to this movement method.
   */
  public void initialize(TextView textView, Spannable spannable) {
    Selection.removeSelection(spannable);
  }

  public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
    int action = event.getActionMasked();

    // Only press and lift events are examined; moves and cancels fall through to return false.
    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
      int x = (int) event.getX();
      int y = (int) event.getY();

      // Converts view coordinates into layout coordinates by removing padding and adding scroll.
      // For example, x=50 with 16 of left padding and scrollX 0 gives 34.
      x -= widget.getTotalPaddingLeft();
      y -= widget.getTotalPaddingTop();

      x += widget.getScrollX();
      y += widget.getScrollY();

      Layout layout = widget.getLayout();
      int line = layout.getLineForVertical(y);
      int off = layout.getOffsetForHorizontal(line, x);

      // Finds the spans that cover the touched character; when several overlap, only the first
      // returned is used.
      ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

      if (link.length > 0) {
        if (action == MotionEvent.ACTION_UP) {
          link[0].onClick(widget);
        } else if (action == MotionEvent.ACTION_DOWN) {
          Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
        }
        // Reports the event as handled only when a span was hit.
        return true;
      } else {
        Selection.removeSelection(buffer);
      }
    }
    return false;
  }
}
