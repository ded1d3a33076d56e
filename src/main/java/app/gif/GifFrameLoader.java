/*
 * Plays a GIF by loading one frame at a time through Glide. loadNextFrame advances the decoder and
 * requests a bitmap into a FrameTarget, which posts message 1 to a main-thread handler at the
 * frame's due time. The handler calls onFrameReady, which swaps the displayed frame, notifies
 * listeners, releases the previous target with message 2 and starts the next load. The flags
 * started, loading and cleared and the queuedFrame slot decide whether a finished frame is shown,
 * held or released.
 */
package app.gif;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import cache.key.ObjectKey;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;

public class GifFrameLoader {
    public final Handler handler;
    public final BitmapPool bitmapPool;
    public com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder;
    public final GifDecoder gifDecoder;
    public final com.bumptech.glide.RequestManager glide;
    public boolean started;
    public final List<FrameListener> callbacks;
    public boolean loading;
    public boolean cleared;
    public FrameTarget pendingFrame;
    public Bitmap firstFrame;
    public Transformation<Bitmap> frameTransformation;
    public int bitmapByteSize;
    public FrameTarget queuedFrame;
    public FrameTarget displayedFrame;
    public int frameWidth;
    public int frameHeight;

    /**
     * i and j become the override width and height of every frame request, and frames skip the
     * disk and memory caches because each one is rendered fresh from the decoder.
     */
    public GifFrameLoader(
            com.bumptech.glide.Glide glide,
            GifDecoder gifDecoder,
            int i,
            int j,
            Transformation<android.graphics.Bitmap> transformation,
            android.graphics.Bitmap bitmap) {


        BitmapPool bitmapPool = glide.getBitmapPool();
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(glide.getContext());
        com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(glide.getContext()).asBitmap().apply(((RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).useAnimationPool(true).skipMemoryCache(true)).override(i, j));

        this.callbacks = new ArrayList<>();
        this.glide = requestManager;
        // The handler runs on the main looper, so frame display, listener calls and target clears
        // all happen on the main thread.
        Handler handler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback());
        this.bitmapPool = bitmapPool;
        this.handler = handler;
        this.requestBuilder = requestBuilder;
        this.gifDecoder = gifDecoder;
        // Must run after requestBuilder is assigned, because it applies the transformation onto
        // that builder.
        this.setFrameTransformation(transformation, bitmap);
    }

    public final void loadNextFrame() {
        // Allows at most one request in flight, and no loading while stopped.
        if (started && !loading) {
            // A frame that finished while stopped is shown first instead of decoding a new one.
            if (queuedFrame != null) {
                FrameTarget frame = queuedFrame;
                queuedFrame = null;
                onFrameReady(frame);
                return;
            }
            loading = true;

            // The delay is read before advance, so the next frame is due once the current frame's
            // delay has passed; for example, a delay of 100 at uptime 5000 gives a target time of
            // 5100.
            int delay = gifDecoder.getNextDelay();
            long targetTime = SystemClock.uptimeMillis() + delay;

            gifDecoder.advance();
            pendingFrame = new FrameTarget(handler, gifDecoder.getCurrentFrameIndex(), targetTime);



            // The model is the same decoder object on every call, so a random signature makes each
            // request distinct and stops Glide from returning the previous frame's result.
            com.bumptech.glide.RequestBuilder req = requestBuilder.apply((RequestOptions) new RequestOptions().signature(new ObjectKey(Math.random())));
            com.bumptech.glide.RequestBuilder src = req.load(gifDecoder);
            // The target reposts itself through the handler.
            src.into(pendingFrame);
        }
    }

    /**
     * Resets the loading flag first so that the loadNextFrame call at the end can start the next
     * request.
     */
    public void onFrameReady(FrameTarget frame) {
        loading = false;

        // After a clear the frame is not shown; its target is only released.
        if (cleared) {
            handler.obtainMessage(2, frame).sendToTarget();
            return;
        }

        // The frame is held until playback starts again, and the next loadNextFrame shows it.
        if (!started) {
            queuedFrame = frame;
            return;
        }

        // A null bitmap means the load was cleared; nothing is displayed, but loading continues.
        if (frame.bitmap != null) {
            // The initial bitmap goes back to the pool once a decoded frame replaces it.
            if (firstFrame != null) {
                bitmapPool.put(firstFrame);
                firstFrame = null;
            }

            FrameTarget previous = displayedFrame;
            displayedFrame = frame;
            // Walks backwards, so a listener that removes itself during the callback does not
            // shift the entries still to be visited.
            for (int i = callbacks.size() - 1; i >= 0; --i) {
                FrameListener listener = callbacks.get(i);
                listener.onFrameDisplayed();
            }
            // The previous target is released only after the listeners have moved to the new
            // frame, so they never show a bitmap that has already been cleared.
            if (previous != null) {
                handler.obtainMessage(2, previous).sendToTarget();
            }
        }

        loadNextFrame();
    }

    public void setFrameTransformation(Transformation<Bitmap> transformation, Bitmap bitmap) {
        // Both arguments are required, and a null fails with NullPointerException.
        this.frameTransformation = (Transformation) Objects.requireNonNull(transformation, "Argument must not be null");
        this.firstFrame = (Bitmap) Objects.requireNonNull(bitmap, "Argument must not be null");
        this.requestBuilder = this.requestBuilder.apply((new RequestOptions()).transform(transformation));
        // Byte size and dimensions are taken from the first frame bitmap.
        this.bitmapByteSize = Util.getBitmapByteSize(bitmap);
        this.frameWidth = bitmap.getWidth();
        this.frameHeight = bitmap.getHeight();
    }

    // what == 1: a frame is ready to show, what == 2: a frame target is released
    public class FrameHandlerCallback implements Handler.Callback {
        /**
         * Returns true for message 1 and false for message 2 and any other code.
         */
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                FrameTarget frame = (FrameTarget) message.obj;
                onFrameReady(frame);
                return true;
            } else {
                if (message.what == 2) {
                    FrameTarget frame = (FrameTarget) message.obj;
                    // Clearing the target makes Glide call its onLoadCleared, which drops the
                    // bitmap reference.
                    glide.clear(frame);
                }
                return false;
            }
        }
    }

    public interface FrameListener {
        void onFrameDisplayed();
    }


    /**
     * Holds one frame's bitmap together with its decoder index and due uptime.
     */
    public static class FrameTarget extends CustomTarget {
        public final Handler handler;
        public final int frameIndex;
        public final long frameTime;
        public Bitmap bitmap;

        public FrameTarget(Handler handler, int frameIndex, long frameTime) {
            this.handler = handler;
            this.frameIndex = frameIndex;
            this.frameTime = frameTime;
        }

        @Override
        public void onResourceReady(Object resource, Transition transition) {
            this.bitmap = (Bitmap) resource;
            Message msg = this.handler.obtainMessage(1, this);
            // sendMessageAtTime uses the uptime clock, which matches SystemClock.uptimeMillis in
            // loadNextFrame; another clock base would mistime the frames.
            this.handler.sendMessageAtTime(msg, this.frameTime);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            // Drops the reference so a bitmap that Glide has taken back is not drawn.
            this.bitmap = null;
        }
    }
}
