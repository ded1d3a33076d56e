package handler;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * RxJava's global error handler: an error no subscriber could receive (for example one raised after
 * a stream was disposed) is logged instead of being rethrown on the calling thread.
 */
public final class DefaultHandler implements Consumer<Throwable> {
    public static final DefaultHandler INSTANCE = new DefaultHandler();

    @Override
    public void accept(Throwable error) {
        Log.w("RxJava", "undeliverable error", error);
    }
}
