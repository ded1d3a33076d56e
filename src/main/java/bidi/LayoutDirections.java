/*
 * Builds one BidiFormatter per layout direction, each with the first-strong-LTR heuristic and
 * stereo reset.
 */
package bidi;

import androidx.core.text.BidiFormatter;

/** The default formatters for a left-to-right and a right-to-left layout. */
public final class LayoutDirections {
  /**
   * Must stay above the two instances: static fields initialize in order, and the constructor
   * reads DEFAULT_POLICY.heuristic.
   */
  public static final DirectionPolicy DEFAULT_POLICY = DirectionPolicy.FIRST_STRONG_LTR;
  public static final LayoutDirections LTR_INSTANCE = new LayoutDirections(false);
  public static final LayoutDirections RTL_INSTANCE = new LayoutDirections(true);

  public final BidiFormatter formatter;

  LayoutDirections(boolean rtl) {
    // DEFAULT_FLAGS is 2 and FLAG_STEREO_RESET is 2, so 2 & 2 = 2, which is not 0, and stereo
    // reset is turned on.
    formatter = new BidiFormatter.Builder(rtl)
        .setTextDirectionHeuristic(DEFAULT_POLICY.heuristic)
        .stereoReset((DirectionFlags.DEFAULT_FLAGS & DirectionFlags.FLAG_STEREO_RESET) != 0)
        .build();
  }
}
