/*
 * Declares two Glide decode options with defaults: an ARGB_8888 preferred decode format and an
 * animation-disable flag that defaults to false.
 */
package app.gif;

import transform.Option;

public final class GifOptions {
    public static final Option<com.bumptech.glide.load.DecodeFormat> DECODE_FORMAT = Option.of("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888);
    public static final Option<Boolean> DISABLE_ANIMATION = Option.of("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);
}
