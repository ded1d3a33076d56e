package bidi;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;

/** How the direction of a piece of text is worked out. */
public final class DirectionPolicy {
  /** The first strong character decides; left-to-right when there is none. */
  public static final DirectionPolicy FIRST_STRONG_LTR =
      new DirectionPolicy(TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR);

  public final TextDirectionHeuristicCompat heuristic;

  DirectionPolicy(TextDirectionHeuristicCompat heuristic) {
    this.heuristic = heuristic;
  }
}
