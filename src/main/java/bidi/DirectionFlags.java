package bidi;

/** Flags of the default layout-direction formatters. */
public final class DirectionFlags {
  /** Stereo reset: the text is wrapped so that it resets the direction around it. */
  public static final int FLAG_STEREO_RESET = 2;

  public static final int DEFAULT_FLAGS = FLAG_STEREO_RESET;

  private DirectionFlags() {}
}
