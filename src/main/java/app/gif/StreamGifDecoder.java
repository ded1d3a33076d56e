/*
 * Glide decoder for GIF input streams. handles accepts a stream only when animation is not
 * disabled and the header parsers detect a GIF. decode buffers the whole stream in memory and
 * passes it as a ByteBuffer to the delegate decoder, which builds the GifDrawable.
 */
package app.gif;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;

public class StreamGifDecoder implements com.bumptech.glide.load.ResourceDecoder {
    public final List<ImageHeaderParser> parsers;
    public final com.bumptech.glide.load.ResourceDecoder<ByteBuffer, GifDrawable> bufferDecoder;
    public final ArrayPool arrayPool;

    public StreamGifDecoder(final List<ImageHeaderParser> parsers, final com.bumptech.glide.load.ResourceDecoder<ByteBuffer, GifDrawable> bufferDecoder, final ArrayPool arrayPool) {
        this.parsers = parsers;
        this.bufferDecoder = bufferDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public Resource decode(final Object source, final int width, final int height, final Options options) throws IOException {
        InputStream stream = (InputStream) source;
        // 16384 is only the starting capacity; the output grows to hold the whole stream.
        ByteArrayOutputStream out = new ByteArrayOutputStream(16384);

        byte[] array = null;
        try {
            byte[] buffer = new byte[16384];
            int read;
            // Reads until end of stream (-1), so the entire GIF must fit in memory before any
            // decoding begins.
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }

            out.flush();
            // toByteArray copies the accumulated bytes into an array sized exactly to the data.
            array = out.toByteArray();
        } catch (IOException e) {
            // a stream that fails to read yields no result
        }

        // array stays null when reading threw, and then decode returns null instead of a resource.
        if (array != null) {
            // wrap shares the array without copying it; position 0 and limit equal to its length.
            ByteBuffer byteBuffer = ByteBuffer.wrap(array);
            return this.bufferDecoder.decode(byteBuffer, width, height, options);
        }

        return null;
    }

    @Override
    public boolean handles(Object source, Options options) throws IOException {
        InputStream stream = (InputStream) source;
        // The disable flag is checked first, so header parsing is skipped entirely when animation
        // is off.
        return !(Boolean) options.get(GifOptions.DISABLE_ANIMATION) && com.bumptech.glide.load.ImageHeaderParserUtils.getType(this.parsers, stream, this.arrayPool) == ImageHeaderParser.ImageType.GIF;
    }
}
