/*
 * Glide resource decoder that turns a GifDecoder source into a pooled Bitmap resource by taking
 * the decoder's next rendered frame.
 */
package app.gif;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class BitmapStreamDecoder implements com.bumptech.glide.load.ResourceDecoder {
    public final BitmapPool bitmapPool;

    public BitmapStreamDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options) throws IOException {
        // Any source that is not a GifDecoder fails this cast with ClassCastException; the frame
        // rendered is whatever the decoder's current position is, so the caller must advance it
        // beforehand.
        return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(((GifDecoder) source).getNextFrame(), this.bitmapPool);
    }

    @Override
    public boolean handles(Object source, Options options) throws IOException {
        // Accepts every source and option set without inspecting them.
        return true;
    }
}
