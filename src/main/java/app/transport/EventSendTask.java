/*
 * Holds fields whose types depend on the constructor. h, for the scheduler constructor, passes the
 * events to scheduler.c.T0 and then schedules the transport context with scheduler.c.P at
 * scheduler.g.a() plus delayMs. i, for the string constructor, takes the object from the provider
 * and calls e with both strings, the delay and the data.
 */
package app.transport;

import df.c0_2;

import q9.s_2;

import app.transport.g_2;

public final class EventSendTask
implements y9.a_2.a_3,
wf.a_2.a_3 {
    public final Object target;
    public final Object transportContext;
    public final long delayMs;
    public final Object events;

    public EventSendTask(g_2 scheduler, Iterable events, s_2 transportContext, long delayMs) {
        this.target = scheduler;
        this.events = events;
        this.transportContext = transportContext;
        this.delayMs = delayMs;
    }

    public EventSendTask(String first, String second, long delayMs, c0_2 data) {
        this.target = first;
        this.events = second;
        this.delayMs = delayMs;
        this.transportContext = data;
    }

    @Override
    public Object h() {
        g_2 scheduler = (g_2) this.target;
        Iterable iterable = (Iterable) this.events;
        s_2 transportContext = (s_2) this.transportContext;
        long delayMs = this.delayMs;
        // T0 receives the events before P schedules the context.
        scheduler.c.T0(iterable);
        scheduler.c.P(transportContext, scheduler.g.a() + delayMs);
        return null;
    }

    @Override
    public void i(wf.b_2 provider) {
        String first = (String) this.target;
        String second = (String) this.events;
        long delayMs = this.delayMs;
        c0_2 data = (c0_2) this.transportContext;
        ((ye.a_2) provider.get()).e(first, second, delayMs, data);
    }
}
