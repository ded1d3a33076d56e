package bidi;

import androidx.core.text.BidiFormatter;
import androidx.core.text.TextDirectionHeuristicsCompat;

/**
 * The default left-to-right and right-to-left bidi formatters (androidx's BidiFormatter).
 */
public final class LayoutDirections {
    public static final DirectionPolicy DEFAULT_POLICY =
            new DirectionPolicy(TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR);
    public static final LayoutDirections LTR_INSTANCE = new LayoutDirections(BidiFormatter.getInstance(false));
    public static final LayoutDirections RTL_INSTANCE = new LayoutDirections(BidiFormatter.getInstance(true));

    public final BidiFormatter formatter;

    private LayoutDirections(BidiFormatter formatter) {
        this.formatter = formatter;
    }
}
