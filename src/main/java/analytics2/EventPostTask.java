/*
 * Runs a task on a stored string chosen by kind. Kind 0 treats the string as an event name and
 * inserts it, with the current user id and time, into the local log database. Every other kind
 * shows the string as a toast.
 */
package analytics2;

import app.kvstore.UserSession;
import app.ui.util.AppUtils;
import logdb.LogDao;
import logdb.LogDatabaseHolder;
import logdb.LogEntry;

public final class EventPostTask implements Runnable {
    public final int kind;
    public final String name;

    public EventPostTask(final String s, final int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.name = s;
                break;
            case 1: {
                this.name = s;
                break;
            }
            case 0: {
                this.name = s;
                break;
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                AppUtils.showToast(this.name);
                return;
            }
            case 1: {
                AppUtils.showToast(this.name);
                return;
            }
            case 0: {
                final String name = this.name;
                try {
                    // Priority 1 is Thread.MIN_PRIORITY, which keeps database work from competing
                    // with busier threads.
                    if (Thread.currentThread().getPriority() != 1) {
                        Thread.currentThread().setPriority(1);
                    }
                    final EventTracker instance = EventTracker.INSTANCE;
                    final LogDao m = LogDatabaseHolder.getDatabase().logDao();
                    // Once the table holds 20 or more rows, a flush is requested before the new
                    // row is inserted. For example, the 21st event triggers a flush and is then
                    // stored.
                    if (m.getCount() >= 20L) {
                        instance.flush();
                    }
                    m.insert(new LogEntry(name, UserSession.INSTANCE.getCurrentUserId(), System.currentTimeMillis(), null));
                }
                catch (Exception ex) {
                    ex.getMessage();
                }
                return;
            }
        }
    }
}
