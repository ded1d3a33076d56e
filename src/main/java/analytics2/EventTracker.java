package analytics2;

import android.database.Cursor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logdb.LogDao;
import logdb.LogDatabaseHolder;
import logdb.LogEntry;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads the log records stored in the log database to the log endpoint, one user at a time in
 * batches; a batch is deleted only after the endpoint accepted it. Uploads run one at a time on a
 * single worker (DrainTask.DRAIN).
 */
public final class EventTracker {
    public static final EventTracker INSTANCE = new EventTracker();

    /** Records sent in one request. */
    public static final int BATCH_SIZE = 50;

    /** Set by flush(); DrainTask clears it before each pass and passes again while it is set. */
    public static volatile boolean pendingFlush;

    /** True from the moment an upload is started until DrainTask's last pass ends. */
    public static volatile boolean uploading;

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private final OkHttpClient client = new OkHttpClient();

    private EventTracker() {
    }

    /**
     * Asks for the stored records to be uploaded. While an upload runs, this only makes it pass
     * once more.
     */
    public void flush() {
        synchronized (this) {
            pendingFlush = true;
            if (uploading) {
                return;
            }
            uploading = true;
        }
        worker.execute(DrainTask.DRAIN);
    }

    /**
     * Sends every stored record, grouped by user id, and deletes each batch the endpoint accepted.
     * A failed request throws and leaves that batch and the rest stored for the next flush.
     */
    public void uploadPendingEvents() throws IOException, JSONException {
        final LogDao dao = LogDatabaseHolder.getDatabase().logDao();
        final List<String> users = new ArrayList<String>();
        final Cursor cursor = dao.getAllCursor();
        try {
            while (cursor.moveToNext()) {
                users.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String uid : users) {
            List<LogEntry> batch;
            while (!(batch = dao.queryLimited(uid, BATCH_SIZE)).isEmpty()) {
                post(uid, batch);
                dao.delete(batch.toArray(new LogEntry[0]));
            }
        }
    }

    private void post(String uid, List<LogEntry> batch) throws IOException, JSONException {
        final JSONArray logs = new JSONArray();
        for (LogEntry entry : batch) {
            logs.put(new JSONObject().put("data", entry.data).put("date", entry.timestamp));
        }
        final JSONObject body = new JSONObject().put("uid", uid == null ? JSONObject.NULL : uid).put("logs", logs);
        final Request request = new Request.Builder()
                .url(apiBase() + "log/upload")
                .post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8")))
                .build();
        final Response response = client.newCall(request).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("log upload answered " + response.code());
            }
        } finally {
            response.close();
        }
    }

    /** The API base URL the app is pointed at (the app.api.url setting), else the release host. */
    private static String apiBase() {
        return System.getProperty("app.api.url", "https://api.app.example/");
    }
}
