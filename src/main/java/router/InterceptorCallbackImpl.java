/*
 * Callback handed to one interceptor in a chain; it holds that interceptor's index, the shared
 * latch and the postcard being routed. Continuing counts the latch down once and calls
 * InterceptorServiceImpl.g with index + 1. Interrupting records the cause on the postcard and
 * drains the latch to zero, so anything waiting on it is released.
 */
package router;

import com.alibaba.android.arouter.core.InterceptorServiceImpl;
import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;

import java.util.concurrent.CountDownLatch;

import concurrent.InterceptorLatch;

public final class InterceptorCallbackImpl implements InterceptorCallback {
    public final int index;
    public final InterceptorLatch latch;
    public final Postcard postcard;

    public InterceptorCallbackImpl(final InterceptorLatch latch, final int i, final Postcard postcard) {
        this.latch = latch;
        this.index = i;
        this.postcard = postcard;
    }

    @Override
    public void onContinue(final Postcard postcard) {
        this.latch.countDown();
        // Passes on the postcard given to onContinue, not the one stored at construction.
        InterceptorServiceImpl.g(this.index + 1, this.latch, postcard);
    }

    @Override
    public void onInterrupt(final Throwable tag) {
        // A null cause is replaced by a HandlerException, so the tag is never null after an
        // interrupt.
        this.postcard.setTag(tag == null ? new HandlerException("No message.") : tag);
        final CountDownLatch latch = this.latch;
        while (latch.getCount() > 0L) {
            latch.countDown();
        }
    }
}
