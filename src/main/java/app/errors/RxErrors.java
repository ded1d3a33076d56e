/*
 * Hands an error to the current thread's uncaught-exception handler after normalizing it, printing
 * its stack trace first.
 */
package app.errors;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;

public final class RxErrors {
    public static void reportError(Throwable throwable) {
        Throwable e;
        // A null throwable becomes a NullPointerException with an explanatory message.
        if (throwable == null) {
            e = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            boolean isUndeliverable;
            // The listed types, and their subclasses since instanceof is used, pass on unchanged;
            // any other throwable is wrapped in UndeliverableException. For example, an
            // IOException arrives wrapped, while an IllegalArgumentException arrives as is.
            if (!(throwable instanceof OnErrorNotImplementedException) && !(throwable instanceof MissingBackpressureException) && !(throwable instanceof IllegalStateException) && !(throwable instanceof NullPointerException) && !(throwable instanceof IllegalArgumentException) && !(throwable instanceof CompositeException)) {
                isUndeliverable = false;
            } else {
                isUndeliverable = true;
            }

            if (!isUndeliverable) {
                e = new UndeliverableException(throwable);
            } else {
                e = throwable;
            }
        }

        e.printStackTrace();
        Thread currentThread = Thread.currentThread();
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
        uncaughtExceptionHandler.uncaughtException(currentThread, e);
    }
}
