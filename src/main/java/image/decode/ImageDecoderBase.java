/*
 * Decodes with the platform ImageDecoder, turning Glide's request size and options into decoder
 * settings before any pixels are read. decode reads four options up front. Once the source size is
 * known, the header callback uses them to pick the allocator, memory policy, target size and color
 * space. The decoded Bitmap is returned as a Resource<T> by an unchecked cast, so T must accept a
 * Bitmap resource.
 */
package image.decode;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

import java.io.IOException;

/**
 * Glide decoder that decodes an ImageDecoder.Source with the platform ImageDecoder. Allocator,
 * target size and color space are set from the Glide options in the header callback.
 */
public abstract class ImageDecoderBase<T> implements ResourceDecoder<Object, T> {

  /**
   * Glide's shared singleton, which decides from the requested size and flags whether a hardware
   * bitmap may be used.
   */
  public final HardwareConfigState hardwareConfigState = HardwareConfigState.getInstance();

  @Override
  public boolean handles(Object source, Options options)
      throws IOException {
    // Every source is accepted, so a value that is not an ImageDecoder.Source fails with a
    // ClassCastException in decode.
    return true;
  }

  @Override
  public Resource<T> decode(Object source, int width, int height, Options options) throws IOException {
    return decode((ImageDecoder.Source) source, width, height, options);
  }

  public final Resource<T> decode(
      ImageDecoder.Source source, final int requestedWidth, final int requestedHeight, final Options options)
      throws IOException {
    final DecodeFormat decodeFormat = options.get(Downsampler.DECODE_FORMAT);
    final DownsampleStrategy downsampleStrategy = options.get(DownsampleStrategy.OPTION);
    // A null option value counts as false, so hardware bitmaps are used only when the option is
    // explicitly true.
    final boolean allowHardwareDecode =
        options.get(Downsampler.ALLOW_HARDWARE_CONFIG) != null && options.get(Downsampler.ALLOW_HARDWARE_CONFIG);
    // A null preference never equals DISPLAY_P3, so it ends in sRGB.
    final PreferredColorSpace requestedColorSpace = options.get(Downsampler.PREFERRED_COLOR_SPACE);
    ImageDecoder.OnHeaderDecodedListener listener =
        new ImageDecoder.OnHeaderDecodedListener() {
          @SuppressLint("Override")
          @Override
          public void onHeaderDecoded(
              ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
            // The choice of hardware allocation is made from the requested size, not the source
            // size.
            if (hardwareConfigState.isHardwareConfigAllowed(
                requestedWidth, requestedHeight, allowHardwareDecode, false)) {
              decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
            } else {
              decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
            }
            // Only PREFER_RGB_565 changes the memory policy; a null or any other format keeps the
            // decoder's default.
            if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
              decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
            }
            // Returning false aborts an incomplete decode, so decodeBitmap throws instead of
            // returning a partly filled bitmap.
            decoder.setOnPartialImageListener(
                new ImageDecoder.OnPartialImageListener() {
                  @Override
                  public boolean onPartialImage(ImageDecoder.DecodeException e) {
                    return false;
                  }
                });
            Size size = info.getSize();
            // Integer.MIN_VALUE requests the original dimension.
            int targetWidth =
                requestedWidth == Integer.MIN_VALUE ? size.getWidth() : requestedWidth;
            int targetHeight =
                requestedHeight == Integer.MIN_VALUE ? size.getHeight() : requestedHeight;
            // Example: a 4000x3000 source whose strategy returns 0.25 gets a target of 1000x750,
            // while a scale above 1 would enlarge the output.
            float downsampleScale =
                    downsampleStrategy.getScaleFactor(
                    size.getWidth(), size.getHeight(), targetWidth, targetHeight);
            int downsampledWidth = Math.round(downsampleScale * size.getWidth());
            int downsampledHeight = Math.round(downsampleScale * size.getHeight());
            if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
              size.getWidth();
              size.getHeight();
            }
            decoder.setTargetSize(downsampledWidth, downsampledHeight);
            // On API 28 and up, Display P3 is used only when it was requested and the source's own
            // color space is wide gamut; every other case decodes to sRGB.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
              boolean useP3 =
                  requestedColorSpace == PreferredColorSpace.DISPLAY_P3
                      && info.getColorSpace() != null
                      && info.getColorSpace().isWideGamut();
              decoder.setTargetColorSpace(
                  ColorSpace.get(useP3 ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
              decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
            }
          }
        };

    // decodeBitmap calls the listener synchronously after reading the header and then decodes; a
    // decode failure surfaces as an IOException.
    final Bitmap downsampled = ImageDecoder.decodeBitmap(source, listener);

    if (Log.isLoggable("BitmapImageDecoder", Log.VERBOSE)) {
      downsampled.getWidth();
      downsampled.getHeight();
    }

    // As in Glide's bitmap decoder, the pool is an adapter that keeps nothing: a recycled bitmap is
    // just recycled.
    return (Resource<T>) new BitmapResource(downsampled, new BitmapPoolAdapter());
  }
}
