package com.google.android.exoplayer2.util;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;
import org.checkerframework.dataflow.qual.Pure;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Static methods to ensure the correctness of arguments and return values. */
public final class Assertions {
  /**
   * If {@code expression} is false, it fails with an {@link
   * IllegalArgumentException}.
   */
  @Pure
  public static void checkArgument(boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException();
    }
  }

  /**
   * If {@code expression} is false, it fails with an {@link
   * IllegalArgumentException}.
   *
   * @param errorMessage The message to attach to the {@link IllegalArgumentException} thrown in
   *     case of failure.
   */
  @Pure
  public static void checkArgument(boolean expression, Object errorMessage) {
    if (!expression) {
      // String.valueOf turns a null message into the text "null" rather than failing while the
      // exception is built.
      throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
  }

  /**
   * Ensures the truth of some index bounds expression.
   *
   * @param value Any int value that is expected to satisfy the bounds check.
   * @param lower The lower-bound (inclusive) for the index.
   * @param upper The upper-bound (exclusive) for the index.
   * @return The passed value if its within bounds.
   * @throws IndexOutOfBoundsException if {@code value} was not within bounds.
   */
  @Pure
  public static int checkIndexInRange(int value, int lower, int upper) {
    // Lower is inclusive and upper exclusive: with lower 0 and upper 3, the values 0, 1 and 2 pass
    // and 3 throws. When lower >= upper the range is empty and every value throws.
    if (value < lower || value >= upper) {
      throw new IndexOutOfBoundsException();
    }
    return value;
  }

  /**
   * If {@code expression} is false, it fails with a {@link
   * IllegalStateException}.
   */
  @Pure
  public static void checkState(boolean expression) {
    if (!expression) {
      throw new IllegalStateException();
    }
  }

  /**
   * If {@code expression} is false, it fails with a {@link
   * IllegalStateException}.
   *
   * @param errorMessage The message to attach to the {@link IllegalStateException} thrown in
   *     case of failure.
   */
  @Pure
  public static void checkState(boolean expression, Object errorMessage) {
    if (!expression) {
      throw new IllegalStateException(String.valueOf(errorMessage));
    }
  }

  /**
   * Ensures the reference passed to it is not null.
   *
   * @param reference Any reference.
   * @return The non-null reference that was validated.
   * @throws IllegalStateException if {@code reference} was null.
   */
  @EnsuresNonNull("#1")
  @Pure
  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      // A null reference is reported as IllegalStateException, not NullPointerException.
      throw new IllegalStateException();
    }
    return reference;
  }

  /**
   * Returns the value of the first attribute whose name equals attr exactly, or null if none does.
   * On events other than START_TAG the parser reports -1 attributes, so the loop does not run.
   */
  public static String findAttribute(XmlPullParser xpp, String attr) {
    int attributeCount = xpp.getAttributeCount();
    for (int i = 0; i < attributeCount; ++i) {
      if (xpp.getAttributeName(i).equals(attr)) {
        return xpp.getAttributeValue(i);
      }
    }
    return null;
  }

  public static boolean isEndTag(XmlPullParser xpp, String elementName)
          throws XmlPullParserException {
    // The event type is tested first, so getName is reached only on an END_TAG event. The name
    // must match exactly, case included.
    return xpp.getEventType() == XmlPullParser.END_TAG && xpp.getName().equals(elementName);
  }

  public static boolean isStartTag(XmlPullParser xpp, String elementName)
          throws XmlPullParserException {
    return xpp.getEventType() == XmlPullParser.START_TAG && xpp.getName().equals(elementName);
  }

}
