/*
 * Runs one send attempt for a transport context. Inside the guard scheduler.f it first runs an
 * EventStoreSection over the event store, then checks the active network. With a connection it
 * calls scheduler.a with the context and attempt number; without one it schedules a retry through
 * TaskCallback.
 */
package app.transport;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import q9.s_2;

import sync.EventStoreSection;

import app.transport.g_2;

public final class SendTask implements Runnable {
    public final g_2 scheduler;

    public final s_2 transportContext;

    public final Runnable callback;

    public final int attemptNumber;

    public SendTask(g_2 scheduler, s_2 transportContext, int attemptNumber, Runnable callback) {
        this.scheduler = scheduler;
        this.transportContext = transportContext;
        this.attemptNumber = attemptNumber;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            y9.a_2 guard = scheduler.f;
            x9.d_2 eventStore = scheduler.c;
            guard.b(new EventStoreSection(eventStore));
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) scheduler.a.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                // No connection: the next attempt is scheduled inside the guard
                scheduler.f.b(new TaskCallback(scheduler, transportContext, attemptNumber));
            } else {
                scheduler.a(transportContext, attemptNumber);
            }
        } catch (SynchronizationException e) {
            // A SynchronizationException reschedules through scheduler.d with the next attempt
            // number, e.g. attempt 2 becomes 3.
            scheduler.d.a(transportContext, attemptNumber + 1);
        } finally {
            // Runs on every path, including failures, so the caller's callback fires once per run.
            callback.run();
        }
    }
}
