/*
 * Serves three callback interfaces with one set of three fields, whose types depend on the
 * constructor used. apply records dropped events in the log_event_dropped table. It queries for a
 * row with the same log source and reason code, inserts one holding count if none exists, and
 * otherwise adds count to events_dropped_count. h schedules the transport context on scheduler.c
 * for scheduler.g.a() plus the delay, and invoke calls b on its argument.
 */
package app.transport;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import q9.s_2;

import rb.k_2;

import app.transport.g_2;

import x9.n_2;
import x9.q_2;

public final class DroppedEventRecorder
implements y9.a_2.a_3,
q_2.b_2,
k_2.a_2 {
    /**
     * Each method casts the fields to the types of one constructor, so calling a method that does
     * not match the constructor used throws ClassCastException.
     */
    public final long count;
    public final Object logSource;
    public final Object reason;

    public DroppedEventRecorder(ca.q_2.a_2 owner, Object reason, long count) {
        this.logSource = owner;
        this.reason = reason;
        this.count = count;
    }

    public DroppedEventRecorder(g_2 scheduler, s_2 transportContext, long delayMs) {
        this.logSource = scheduler;
        this.reason = transportContext;
        this.count = delayMs;
    }

    public DroppedEventRecorder(String logSource, u9.c_2.a_2 reason, long count) {
        this.logSource = logSource;
        this.reason = reason;
        this.count = count;
    }

    @Override
    public Object apply(Object object) {
        String logSource = (String) this.logSource;
        u9.c_2.a_2 reason = (u9.c_2.a_2) this.reason;
        long count = this.count;
        SQLiteDatabase database = (SQLiteDatabase) object;
        n9.b_2 ignored = q_2.y;
        if (!(Boolean) q_2.i(database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?",
                new String[]{logSource, Integer.toString(reason.t)}), n_2.v)) {
            ContentValues values = new ContentValues();
            values.put("log_source", logSource);
            values.put("reason", Integer.valueOf(reason.t));
            values.put("events_dropped_count", Long.valueOf(count));
            database.insert("log_event_dropped", null, values);
        } else {
            // Example: a row with events_dropped_count 5 and a count of 3 ends at 8.
            database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + count + " WHERE log_source = ? AND reason = ?", new String[]{logSource, Integer.toString(reason.t)});
        }
        return null;
    }

    @Override
    public Object h() {
        g_2 scheduler = (g_2) this.logSource;
        s_2 transportContext = (s_2) this.reason;
        long delayMs = this.count;
        scheduler.c.P(transportContext, scheduler.g.a() + delayMs);
        return null;
    }

    @Override
    public void invoke(Object object) {
        ca.q_2.a_2 owner = (ca.q_2.a_2) this.logSource;
        ((ca.q_2) object).b();
    }
}
