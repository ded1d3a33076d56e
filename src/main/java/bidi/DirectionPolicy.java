package bidi;

import androidx.core.text.TextDirectionHeuristicCompat;

/**
 * The text-direction heuristic a bidi formatter starts from (androidx's TextDirectionHeuristicCompat).
 */
public final class DirectionPolicy {
    public final TextDirectionHeuristicCompat heuristic;

    public DirectionPolicy(TextDirectionHeuristicCompat heuristic) {
        this.heuristic = heuristic;
    }
}
