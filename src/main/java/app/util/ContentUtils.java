/*
 * Collects static helpers that share no state. The share path validates a ShareContent and call
 * id, builds a common Bundle through createBaseBundle and then adds extras for each content type.
 * pickBreakStrategy scans text from a position and adds up a cost per character for six modes. It
 * then uses computeMinCounts to find the cheapest mode, with isDigit, isAllowedChar,
 * isLatin1Extended and isSpecialBreak classifying each character. The remaining helpers cover
 * theme attribute lookups, MediaFormat setters, provider list conversion, log tags and small math.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.facebook.FacebookException;
import com.google.android.gms.internal.firebase_auth_api.gf_2;

import share.ShareHelper;
import text.TagUtils;
import sharemodel.BookCircleJoinStart;
import sharemodel.FmCommentFragment;
import sharemodel.ShareContent;
import sharemodel.ShareLinkContent;
import sharemodel.ShareOpenGraphContent;
import media.MediaKeys;
import auth.ProviderInfo;
import auth.ProviderInfoImpl;
import validation.Validators;
import graphics.ColorMath;
import theme.ThemeAttrs;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentUtils {
    /**
     * Throws an IllegalArgumentException with no message when condition is false.
     */
    public static void checkTrue(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns null for BookCircleJoinStart and for any ShareContent subtype not tested below. Both
     * arguments must be non-null, or the validators throw before anything is built.
     */
    public static Bundle createShareBundle(UUID uuid, ShareContent shareContent, boolean dataFailuresFatal) {
        Validators.requireNonNull(shareContent, "shareContent");
        Validators.requireNonNull(uuid, "callId");
        Bundle bundle = null;
        if (shareContent instanceof ShareLinkContent) {
            ShareLinkContent shareLinkContent = (ShareLinkContent) shareContent;
            bundle = createBaseBundle(shareLinkContent, dataFailuresFatal);
            com.facebook.internal.Utility.putNonEmptyString(bundle, "com.facebook.platform.extra.TITLE", shareLinkContent.title);
            com.facebook.internal.Utility.putNonEmptyString(bundle, "com.facebook.platform.extra.DESCRIPTION", shareLinkContent.description);
            com.facebook.internal.Utility.putUri(bundle, "com.facebook.platform.extra.IMAGE", shareLinkContent.imageUrl);
        } else if (shareContent instanceof FmCommentFragment) {
            FmCommentFragment fmCommentFragment = (FmCommentFragment) shareContent;
            // Photo URLs are gathered before the base bundle is built, and a copy of the list is
            // stored.
            List<String> photoUrls = ShareHelper.getPhotoUrls(fmCommentFragment, uuid);
            bundle = createBaseBundle(fmCommentFragment, dataFailuresFatal);
            bundle.putStringArrayList("com.facebook.platform.extra.PHOTOS", new ArrayList<>(photoUrls));
        } else if (shareContent instanceof BookCircleJoinStart) {
            // No bundle is built for this content type; null is returned.
            BookCircleJoinStart bookCircleJoinStart = (BookCircleJoinStart) shareContent;
        } else if (shareContent instanceof ShareOpenGraphContent) {
            ShareOpenGraphContent shareOpenGraphContent = (ShareOpenGraphContent) shareContent;
            try {
                // The action JSON is built before the bundle. If building it fails, the
                // JSONException is rethrown as a FacebookException whose message includes the
                // original one.
                JSONObject actionJson = ShareHelper.buildOpenGraphJson(uuid, shareOpenGraphContent);
                bundle = createBaseBundle(shareOpenGraphContent, dataFailuresFatal);
                com.facebook.internal.Utility.putNonEmptyString(bundle, "com.facebook.platform.extra.PREVIEW_PROPERTY_NAME", shareOpenGraphContent.previewPropertyName);
                com.facebook.internal.Utility.putNonEmptyString(bundle, "com.facebook.platform.extra.ACTION_TYPE", shareOpenGraphContent.action.getType());
                com.facebook.internal.Utility.putNonEmptyString(bundle, "com.facebook.platform.extra.ACTION", actionJson.toString());
            } catch (JSONException e) {
                StringBuilder message = new StringBuilder("Unable to create a JSON Object from the provided ShareOpenGraphContent: ");
                message.append(e.getMessage());
                throw new FacebookException(message.toString());
            }
        }
        return bundle;
    }

    public static void logFormatted(String tag, String format, Object arg) {
        buildTag(tag);
        String.format(format, arg);
    }

    public static float distanceBetween(float x1, float y1, float x2, float y2) {
        // Euclidean distance via Math.hypot; for example, (0,0) to (3,4) gives 5.
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        // The tag gets its prefix from buildTag before logging at error level.
        Log.e(buildTag(tag), message, throwable);
    }

    /**
     * Rounds each of the first six counts up into roundedCounts and returns the smallest, starting
     * from min. minFlags ends with 1 at each index tied for that minimum and 0 elsewhere, because
     * a smaller value clears earlier flags. For example, counts {2.0, 3.67, 3.67, 3.67, 4.0, 5.25}
     * round to {2, 4, 4, 4, 4, 6}, so the method returns 2 and flags only index 0. All three
     * arrays need at least six elements.
     */
    public static int computeMinCounts(float[] counts, int[] roundedCounts, int min, byte[] minFlags) {
        Arrays.fill(minFlags, (byte) 0);
        for (int index = 0; index < 6; index++) {
            roundedCounts[index] = (int) Math.ceil(counts[index]);
            int current = roundedCounts[index];
            // When callers pass Integer.MAX_VALUE, the first index always becomes the minimum.
            if (min > current) {
                Arrays.fill(minFlags, (byte) 0);
                min = current;
            }
            if (min == current) {
                minFlags[index] = (byte) (minFlags[index] + 1);
            }
        }
        return min;
    }

    /**
     * Returns the raw data field of the resolved TypedValue, such as a color or an integer. If the
     * attribute does not resolve, defaultValue is returned.
     */
    public static int resolveAttrData(Context context, int attr, int defaultValue) {
        TypedValue typedValue = ThemeAttrs.resolveTypedValue(context, attr);
        if (typedValue != null) {
            return typedValue.data;
        }
        return defaultValue;
    }

    public static int resolveViewAttr(View view, int attr) {
        // Passes the view's canonical class name along with its context.
        return ThemeAttrs.resolveAttrId(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    public static String buildTag(String tag) {
        // TagUtils.prefixTag builds the tag from the fixed prefix "TransportRuntime." and the
        // given tag.
        return TagUtils.prefixTag("TransportRuntime." , tag);
    }

    public static void throwIllegalCharacter(char c) {
        String hexString = Integer.toHexString(c);
        // Left-pads the hex code with zeros to four digits; for example, 'é' (0xe9) gives "00e9".
        // A char never needs more than four hex digits, so the substring bounds stay valid.
        throw new IllegalArgumentException("Illegal character: " + c + " (0x" + ("0000".substring(0, 4 - hexString.length()) + hexString) + ")");
    }

    public static boolean isAllowedChar(char c) {
        // Accepts only carriage return, '*', '>', space, ASCII digits and uppercase ASCII letters.
        return isSpecialBreak(c) || c == ' ' || (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z');
    }

    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    public static boolean isLatin1Extended(char c) {
        // Covers the upper half of Latin-1, code points 128 to 255 inclusive.
        return c >= 128 && c <= 255;
    }

    public static boolean isSpecialBreak(char c) {
        return c == '\r' || c == '*' || c == '>';
    }

    public static float lerp(float start, float end, float fraction) {
        // A fraction of 0 yields start and 1 yields end; for example, lerp(10, 20, 0.25) gives
        // 12.5. Fractions outside 0 to 1 extrapolate.
        return ((1.0f - fraction) * start) + (end * fraction);
    }

    public static int applyAlphaScale(int backgroundColor, int color, float alphaFactor) {
        // Scales the color's own alpha by alphaFactor with rounding, then composites the result
        // over backgroundColor. For example, alpha 200 with factor 0.5 becomes 100 before
        // blending.
        return ColorMath.compositeColor(ColorMath.withAlpha(color, Math.round(Color.alpha(color) * alphaFactor)), backgroundColor);
    }


    // Looks ahead from start and returns the index (0-5) of the cheapest of six encoding modes.
    public static int pickBreakStrategy(CharSequence text, int start, int currentMode) {
        // At or past the end of the text, the current mode is kept.
        if (start >= text.length()) {
            return currentMode;
        }

        float[] counts;

        // Sets the starting costs. From mode 0, each other mode costs one unit to enter, and mode
        // 5 costs 1.25. From any other mode, mode 0 costs 1, the rest cost 2 (mode 5 costs 2.25),
        // and the current mode is free.
        if (currentMode == 0) {
            counts = new float[6];
            counts[1] = 1;
            counts[2] = 1;
            counts[3] = 1;
            counts[4] = 1;
            counts[5] = 1.25f;
        } else {
            counts = new float[6];
            counts[0] = 1;
            counts[1] = 2;
            counts[2] = 2;
            counts[3] = 2;
            counts[4] = 2;
            counts[5] = 2.25f;
            counts[currentMode] = 0;
        }

        int charsProcessed = 0;

        while (start + charsProcessed != text.length()) {
            char nextChar = text.charAt(start + charsProcessed);
            charsProcessed++;
            if (isDigit(nextChar)) {
                // Mode 0 charges half a unit per digit. Any other character first rounds the
                // running cost up to a whole unit, then adds 2 for the upper half of Latin-1 or 1
                // for anything else.
                counts[0] = (float) (counts[0] + 0.5);
            } else if (isLatin1Extended(nextChar)) {
                counts[0] = (float) Math.ceil(counts[0]);
                counts[0] = (float) (counts[0] + 2.0);
            } else {
                counts[0] = (float) Math.ceil(counts[0]);
                counts[0] = (float) (counts[0] + 1.0);
            }

            // Modes 1 and 2 charge two-thirds of a unit for space and digits, plus uppercase
            // letters in mode 1 or lowercase letters in mode 2. They charge 2 2/3 units for the
            // upper half of Latin-1 and 1 1/3 units for anything else.
            if (nextChar == ' ' ||
                    (nextChar >= '0' && nextChar <= '9') ||
                    (nextChar >= 'A' && nextChar <= 'Z')) {
                counts[1] += 0.6666667f;
            } else if (isLatin1Extended(nextChar)) {
                counts[1] += 2.6666667f;
            } else {
                counts[1] += 1.3333334f;
            }

            if (nextChar == ' ' ||
                    (nextChar >= '0' && nextChar <= '9') ||
                    (nextChar >= 'a' && nextChar <= 'z')) {
                counts[2] += 0.6666667f;
            } else if (isLatin1Extended(nextChar)) {
                counts[2] += 2.6666667f;
            } else {
                counts[2] += 1.3333334f;
            }

            // Mode 3 is cheap only for isAllowedChar characters, and mode 4 only for ' ' through
            // '^'. Mode 5 adds one unit for every character.
            if (isAllowedChar(nextChar)) {
                counts[3] += 0.6666667f;
            } else if (isLatin1Extended(nextChar)) {
                counts[3] += 4.3333335f;
            } else {
                counts[3] += 3.3333333f;
            }

            if (nextChar >= ' ' && nextChar <= '^') {
                counts[4] += 0.75f;
            } else if (isLatin1Extended(nextChar)) {
                counts[4] += 4.25f;
            } else {
                counts[4] += 3.25f;
            }
            counts[5] = (float) (counts[5] + 1.0);

            // From the fourth character on, the scan can stop as soon as one mode clearly wins.
            // For example, scanning "1234" from mode 0 gives counts {2.0, 3.67, 3.67, 3.67, 4.0,
            // 5.25}, which round to {2, 4, 4, 4, 4, 6}. Mode 0 is strictly cheapest, so 0 is
            // returned.
            if (charsProcessed >= 4) {
                int[] roundedCounts = new int[6];
                byte[] minFlags = new byte[6];
                computeMinCounts(counts, roundedCounts, Integer.MAX_VALUE, minFlags);
                int count = 0;
                for (byte b : minFlags) {
                    count += b;
                }

                if (roundedCounts[0] < roundedCounts[5] && roundedCounts[0] < roundedCounts[1] &&
                        roundedCounts[0] < roundedCounts[2] && roundedCounts[0] < roundedCounts[3] && roundedCounts[0] < roundedCounts[4]) {
                    return 0;
                }

                // If mode 5 is cheaper than mode 0, or none of modes 1 to 4 ties for the minimum,
                // 5 is returned at once. Otherwise a sole tied winner among modes 4, 2 and 3 is
                // returned, checked in that order.
                if (roundedCounts[5] >= roundedCounts[0] && minFlags[1] + minFlags[2] + minFlags[3] + minFlags[4] != 0) {
                    if (count == 1 && minFlags[4] > 0) return 4;
                    if (count == 1 && minFlags[2] > 0) return 2;
                    if (count == 1 && minFlags[3] > 0) return 3;

                    // Mode 1 wins only when it beats modes 0, 5, 4 and 2 by more than one unit and
                    // is also below mode 3. When it ties with mode 3, the text further ahead
                    // decides.
                    if (roundedCounts[1] + 1 < roundedCounts[0] && roundedCounts[1] + 1 < roundedCounts[5] &&
                            roundedCounts[1] + 1 < roundedCounts[4] && roundedCounts[1] + 1 < roundedCounts[2]) {
                        if (roundedCounts[1] < roundedCounts[3]) return 1;
                        if (roundedCounts[1] == roundedCounts[3]) {
                            // The look-ahead starts one past the next unscanned index. A special
                            // break character found before any character outside isAllowedChar
                            // picks mode 3; otherwise mode 1 is picked.
                            for (int k = start + charsProcessed + 1; k < text.length(); k++) {
                                char c = text.charAt(k);
                                if (isSpecialBreak(c)) return 3;
                                if (!isAllowedChar(c)) {
                                    break;
                                }
                            }
                            return 1;
                        }
                    }
                } else {
                    return 5;
                }
            }
        }

        // When the text ends without an early return, the full totals decide. Mode 0 wins any tie
        // for the minimum; next comes a sole winner among modes 5, 4, 2 and 3, checked in that
        // order; mode 1 is the fallback.
        byte[] finalMinFlags = new byte[6];
        int[] finalRoundedCounts = new int[6];
        int totalMinCount = computeMinCounts(counts, finalRoundedCounts, Integer.MAX_VALUE, finalMinFlags);
        int count = 0;
        for (byte b : finalMinFlags) {
            count += b;
        }

        if (finalRoundedCounts[0] == totalMinCount) return 0;
        if (count == 1 && finalMinFlags[5] > 0) return 5;
        if (count == 1 && finalMinFlags[4] > 0) return 4;
        if (count == 1 && finalMinFlags[2] > 0) return 2;
        if (count == 1 && finalMinFlags[3] > 0) return 3;
        return 1;
    }

    /**
     * Null or empty input gives a new empty list. Entries that are null or have an empty t field
     * are dropped, so the result can be shorter than the input.
     */
    public static List<ProviderInfo> convertProviders(List<gf_2> list) {
        ProviderInfo providerInfo;
        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        }
        ArrayList arrayList = new ArrayList();
        for (gf_2 userInfo : list) {
            if (userInfo == null || TextUtils.isEmpty(userInfo.t)) {
                providerInfo = null;
            } else {
                String firstField = userInfo.u;
                String secondField = userInfo.v;
                long numberField = userInfo.w;
                String requiredField = userInfo.t;
                // This check cannot fail here, because entries with an empty field were filtered
                // out above.
                com.google.android.gms.common.internal.Preconditions.checkNotEmpty(requiredField);
                providerInfo = new ProviderInfoImpl(firstField, secondField, numberField, requiredField);
            }
            if (providerInfo != null) {
                arrayList.add(providerInfo);
            }
        }
        return arrayList;
    }

    public static void setCodecSpecificData(MediaFormat mediaFormat, List<byte[]> list) {
        for (int i = 0; i < list.size(); i++) {
            // Each byte array is wrapped without copying. It is stored under a key that
            // MediaKeys.indexedKey builds from the "csd-" prefix and the array's list position.
            mediaFormat.setByteBuffer(MediaKeys.indexedKey(15, "csd-", i), ByteBuffer.wrap(list.get(i)));
        }
    }

    public static void setIntIfValid(MediaFormat mediaFormat, String key, int value) {
        // -1 means the value is unset, so the key is left out of the format instead of being
        // stored as -1.
        if (value != -1) {
            mediaFormat.setInteger(key, value);
        }
    }

    /**
     * Link, place and ref are added through the Utility helpers, and the data-failures flag is
     * always stored. Friends are added, as a copy, only when the list is non-empty.
     */
    public static Bundle createBaseBundle(ShareContent shareContent, boolean dataFailuresFatal) {
        Bundle bundle = new Bundle();
        com.facebook.internal.Utility.putUri(bundle, "com.facebook.platform.extra.LINK", shareContent.link);
        com.facebook.internal.Utility.putNonEmptyString(bundle, "com.facebook.platform.extra.PLACE", shareContent.place);
        com.facebook.internal.Utility.putNonEmptyString(bundle, "com.facebook.platform.extra.REF", shareContent.ref);
        bundle.putBoolean("com.facebook.platform.extra.DATA_FAILURES_FATAL", dataFailuresFatal);
        List<String> list = shareContent.friends;
        if (!com.facebook.internal.Utility.isNullOrEmpty(list)) {
            bundle.putStringArrayList("com.facebook.platform.extra.FRIENDS", new ArrayList<>(list));
        }
        return bundle;
    }
}
