/*
 * Runnable behind the log record test screen, with mode picking the step: reload, read, clear, or
 * confirm a clear. A read turns every stored entry into its data plus a blank line and hands the
 * list's string form to a MainThreadTask, which sets the screen's log text. A clear chains to a
 * mode 3 instance of this class.
 */
package app.test;

import com.norronex.starfm.develop.test.LogRecordTestActivity;

import util.CollectionUtils;

import handler.MainHandler;

import java.util.ArrayList;
import java.util.Iterator;

import logdb.LogDatabaseHolder;
import logdb.LogEntry;

import app.ui.util.AppUtils;

/**
 * Modes 1 and 2 touch the log database and pass their screen work to MainHandler. Modes 0 and 3 only
 * call into the activity.
 */
public final class LogRecordTask implements Runnable {
    // 0: reload, 1: read logs, 2: delete logs, other: report deletion and reload
    public final int mode;
    public final LogRecordTestActivity activity;

    public LogRecordTask(LogRecordTestActivity logRecordTestActivity, int mode) {
        this.mode = mode;
        this.activity = logRecordTestActivity;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                LogRecordTestActivity activity = this.activity;
                int classInit = LogRecordTestActivity.CLASS_INIT;
                activity.loadLogs();
                return;
            }
            case 1: {
                LogRecordTestActivity activity = this.activity;
                int classInit = LogRecordTestActivity.CLASS_INIT;
                LogDatabaseHolder logDatabaseHolder = LogDatabaseHolder.INSTANCE;
                Iterable logs = LogDatabaseHolder.getDatabase().logDao().getAll();
                // The int only presizes capacity, with 10 as the fallback given to sizeOrDefault,
                // so it never changes the text shown.
                ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(logs, 10));
                Iterator it = logs.iterator();
                while (it.hasNext()) {
                    // ArrayList.toString wraps the items in brackets with a comma and space
                    // between them. Entries with data a and b therefore show as [a, two line
                    // breaks, then , b, two more line breaks and ].
                    arrayList.add(((LogEntry) it.next()).data + "\n\n");
                }
                // The text update is queued on MainHandler's handler with a 1 ms delay instead of
                // being applied directly here.
                MainHandler.handler.postDelayed(new MainThreadTask(activity, arrayList.toString()), 1L);
                return;
            }
            case 2: {
                LogRecordTestActivity activity = this.activity;
                LogDatabaseHolder logDatabaseHolder = LogDatabaseHolder.INSTANCE;
                LogDatabaseHolder.getDatabase().logDao().deleteAll();
                // Mode 3 falls to the default branch, so the toast and reload follow the deletion
                // through the handler.
                MainHandler.handler.postDelayed(new LogRecordTask(activity, 3), 1L);
                return;
            }
            default: {
                LogRecordTestActivity activity = this.activity;
                AppUtils.showToast("delete success");
                int classInit = LogRecordTestActivity.CLASS_INIT;
                activity.loadLogs();
                return;
            }
        }
    }
}
