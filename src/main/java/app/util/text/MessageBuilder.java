/*
 * Joins a string, an int, a string and an int in that order, sizing the builder with the caller's
 * length hint.
 */
package app.util.text;

public final class MessageBuilder {
    public static String joinParts(int length, String part0, int part1, String part2, int part3) {
        StringBuilder builder = new StringBuilder(length);
        builder.append(part0).append(part1).append(part2).append(part3);
        return builder.toString();
    }
}
