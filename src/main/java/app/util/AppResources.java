/*
 * Wraps resource lookups on the App.INSTANCE context so that each returns a fixed fallback instead
 * of failing when that instance is not set. The fallbacks are zero pixels, black, -1 for
 * dimensions, a transparent drawable, an empty string or a null bitmap. Some lookups also catch a
 * bad id and return the same fallback. The one-word getters at the end forward to the numbered
 * versions.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.norronex.toolkit.App;

import androidx.core.text.BidiFormatter;
import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;

import java.util.Locale;

public class AppResources {
  public static final int DEFAULT_VALUE = 0;

  // Loads the default direction instance matching the locale's layout direction.
  static {
    Locale locale = Locale.getDefault();
    TextDirectionHeuristicCompat defaultPolicy = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;
    int defaultFlags = 2; // BidiFormatter's default: stereo reset
    boolean isRtl = TextUtils.getLayoutDirectionFromLocale(locale) == 1;
    TextDirectionHeuristicCompat policy = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;
    if (isRtl) {
      BidiFormatter rtlInstance = BidiFormatter.getInstance(true);
    } else {
      BidiFormatter ltrInstance = BidiFormatter.getInstance(false);
    }
  }

  public static void copyToClipboard(String tag, String content) {
    // Does nothing when the clipboard service is unavailable. Otherwise the text, labelled with
    // tag, replaces the current primary clip.
    ClipboardManager clipboard = (ClipboardManager) App.INSTANCE.getSystemService(Context.CLIPBOARD_SERVICE);
    if (clipboard != null) {
      clipboard.setPrimaryClip(ClipData.newPlainText(tag, content));
    }
  }
  
  public static int dpToPx(float dp) {
    if (App.INSTANCE == null) {
      return 0;
    }
    
    float density = App.INSTANCE.getResources().getDisplayMetrics().density;
    // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
    // 10dp at density 2.625 gives 26.25 + 0.5 = 26.75, which truncates to 26. Negative input
    // truncates toward zero instead.
    return (int) ((dp) * density + 0.5f);
  }

  /**
   * Same conversion as dpToPx, for an int input.
   */
  public static int scaleToPx(int value) {
    if (App.INSTANCE == null) {
      return 0;
    }
    
    float density = App.INSTANCE.getResources().getDisplayMetrics().density;
    return (int) ((value) * density + 0.5f);
  }


  public static android.graphics.Bitmap getBitmap2(int id) {
    android.graphics.Bitmap bitmap = null;
    if (App.INSTANCE != null) {
      Drawable drawable = App.INSTANCE.getResources().getDrawable(id);
      // Drawables that are not bitmap-backed, such as vectors or shapes, leave the result null.
      if (drawable instanceof BitmapDrawable) {
        bitmap = ((BitmapDrawable) drawable).getBitmap();
      }
    }
    return bitmap;
  }

  public static int getColor2(int id) {
    int retval = Color.BLACK;
    // An id of -1 is taken as no color, so black is returned without a lookup.
    if (id == -1) {
      return retval;
    }
    
    try {
      if (App.INSTANCE != null) {
        // A bad id is caught below, and black is kept.
        retval = App.INSTANCE.getResources().getColor(id);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    
    return retval;
  }

  public static float getDimension2(int id) {
    // -1 is returned only when App.INSTANCE is null, here and in the pixel-size variant below. An
    // unknown id throws from the Resources call.
    float retval = -1;
    if (App.INSTANCE != null) {
      retval = App.INSTANCE.getResources().getDimension(id);
    }
    return retval;
  }

  public static int getDimensionPixelSize2(int id) {
    int retval = -1;
    if (App.INSTANCE != null) {
      retval = App.INSTANCE.getResources().getDimensionPixelSize(id);
    }
    return retval;
  }

  public static Drawable getDrawable2(int id) {
    // Color 0 is fully transparent, so callers get an empty drawable rather than null.
    Drawable retval = new ColorDrawable(0);
    try {
      if (App.INSTANCE != null) {
        retval = App.INSTANCE.getResources().getDrawable(id);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    
    return retval;
  }

  public static String getString2(int id) {
    String retval = "";
    
    if (App.INSTANCE != null) {
      // Unlike getFormattedString, a bad id here is not caught, and the exception reaches the
      // caller.
      retval = App.INSTANCE.getResources().getString(id);
    }
    return retval;
  }

  public static String getFormattedString(int id, Object... args) {
    String retval = "";
    try {
      if (App.INSTANCE != null) {
        // Resources.getString applies the format arguments. A bad id or a format mismatch is
        // caught and yields "".
        return App.INSTANCE.getResources().getString(id, args);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return retval;
  }

  // The same lookups under the names most callers use.
  public static String getString(int id) { return getString2(id); }
  public static String getString(int id, Object... args) { return getFormattedString(id, args); }
  public static String formatString(int id, Object... args) { return getFormattedString(id, args); }
  public static int getColor(int id) { return getColor2(id); }
  public static Drawable getDrawable(int id) { return getDrawable2(id); }
  public static float getDimension(int id) { return getDimension2(id); }
  public static android.graphics.Bitmap getBitmap(int id) { return getBitmap2(id); }
}
