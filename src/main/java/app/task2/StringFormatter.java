/*
 * Formats with the first length entries of an argument array.
 */
package app.task2;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class StringFormatter {
    public static String format(Object[] objArr, int length, String str, String str2) {
        // Arrays.copyOf pads with nulls when length exceeds the array, so extra placeholders print
        // "null".
        String format = String.format(str, Arrays.copyOf(objArr, length));
        Intrinsics.checkNotNullExpressionValue(format, str2);
        return format;
    }
}
