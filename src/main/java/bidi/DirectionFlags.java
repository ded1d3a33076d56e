package bidi;

/**
 * Flags of a bidi formatter; the default resets the direction after wrapped text (stereo reset).
 */
public final class DirectionFlags {
    public static final int DEFAULT_FLAGS = 2;

    private DirectionFlags() {
    }
}
