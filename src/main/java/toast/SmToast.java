/*
 * Toast subclass built around a second Toast that uses a custom layout; the overridden getters and
 * setters forward to that delegate. makeSmToast inflates the layout, sets the text, and builds the
 * delegate. It then swaps the view's context by reflection for a ContextHolder wrapping the
 * original context and the toast. show() swallows any exception from the delegate.
 */
package toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import fm.kaka.android.R;

import java.lang.reflect.Field;

import kotlin.jvm.internal.Intrinsics;

public final class SmToast extends Toast {

  public static final int SHORT = Toast.LENGTH_SHORT;

  /**
   * Backs every overridden getter and setter; Toast methods not overridden here act on this
   * object's own base state instead.
   */
  public final Toast delegate;

  public SmToast(Context context, Toast delegate) {
    super(context);
    this.delegate = delegate;
  }

  @SuppressLint("ShowToast")
  public static SmToast makeSmToast(
    Context context,
    CharSequence text,
    int duration
  ) {
    Intrinsics.checkNotNullParameter(context, "context");
    // Inflated with no parent, so the layout's root becomes the toast view as is.
    View view = LayoutInflater.from(context).inflate(R.layout.framework_view_smtoast, null);
    TextView textView = view == null ? null : (TextView) view.findViewById(R.id.tv_message_frawork_view_smtoast);
    if (textView != null) {
      // A null text is shown as an empty string rather than passed through.
      textView.setText(text == null ? "" : text);
    }

    Toast toast = new Toast(context);
    toast.setDuration(duration);
    toast.setView(view);
    // Runs after setView so it targets the view the toast actually holds.
    injectContext(toast.getView(), new ContextHolder(context, toast));

    return new SmToast(context, toast);
  }

  // Replaces the view's context through reflection.
  public static void injectContext(
    View view,
    Context context
  ) {
    try {
      // Writes View's private mContext field. Any failure is printed and ignored, so the view
      // keeps its original context.
      Field field = View.class.getDeclaredField("mContext");
      field.setAccessible(true);
      field.set(view, context);
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  @Override public int getDuration() { return delegate.getDuration(); }
  @Override public int getGravity() { return delegate.getGravity(); }
  @Override public float getHorizontalMargin() { return delegate.getHorizontalMargin(); }
  @Override public float getVerticalMargin() { return delegate.getVerticalMargin(); }
  @Override public View getView() { return delegate.getView(); }
  @Override public int getXOffset() { return delegate.getXOffset(); }
  @Override public int getYOffset() { return delegate.getYOffset(); }
  @Override public void setDuration(int duration) { delegate.setDuration(duration); }
  @Override public void setGravity(int gravity, int xOffset, int yOffset) { delegate.setGravity(gravity, xOffset, yOffset); }
  @Override public void setMargin(float horizontalMargin, float verticalMargin) { delegate.setMargin(horizontalMargin, verticalMargin); }
  @Override public void setText(int resId) { delegate.setText(resId); }
  @Override public void setText(CharSequence s) { delegate.setText(s); }
  @Override public void setView(View view) {
    delegate.setView(view);
    // Unlike makeSmToast, this wraps the view's current context and this SmToast rather than the
    // delegate.
    injectContext(view, new ContextHolder(view.getContext(), this));
  }
  @Override public void show() {
    // Exceptions from the delegate's show are dropped, so callers never see a failed display.
    try {
      delegate.show();
    } catch (Exception e) {
    }
  }
}
