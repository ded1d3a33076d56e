package app.test;

import android.content.Context;
import android.widget.TextView;

import com.norronex.starfm.develop.test.LogRecordTestActivity;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import databinding.LogRecordTestBinding;

import app.util.IdentityUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/**
 * One Runnable for many separate actions. Each constructor fixes mode, and run() casts target and
 * argument back to the types that constructor took, so a mode and its field types must always
 * match. Mode 0 shows the log test's text, 1 stores the device id and 16 delivers a Firebase
 * event to its handler. The other modes served library internals (ExoPlayer's player, renderer
 * and DRM callbacks, datatransport's job service, Firebase component providers, the player
 * service's foreground start) with no public form; the libraries run those themselves.
 */
public final class MainThreadTask implements Runnable {
    // selects which action run() performs; each constructor sets its own value
    public final int mode;
    public final Object target;
    public final Object argument;

    public MainThreadTask(LogRecordTestActivity logRecordTestActivity, String log) {
        this.mode = 0;
        this.target = logRecordTestActivity;
        this.argument = log;
    }

    /**
     * Here argument is given first. The device id goes to argument and the context goes to target.
     */
    public MainThreadTask(String deviceId, Context context) {
        this.mode = 1;
        this.argument = deviceId;
        this.target = context;
    }

    public MainThreadTask(Map.Entry entry, Event event) {
        this.mode = 16;
        this.target = entry;
        this.argument = event;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                LogRecordTestActivity logRecordTestActivity = (LogRecordTestActivity) this.target;
                String log = (String) this.argument;
                LogRecordTestBinding binding = logRecordTestActivity.binding;
                ((TextView) binding.logText).setText(log);
                return;
            }
            case 1: {
                String deviceId = (String) this.argument;
                Context context = (Context) this.target;
                try {
                    // The key-value write comes first. If it fails, the stack trace is printed and
                    // the file copy is still attempted.
                    IdentityUtil.putString("uuid", deviceId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The leading slash does not make the path absolute: File puts ".deviceId2"
                    // under the storage directory.
                    File file = new File(IdentityUtil.getStorageDir(context), "/.deviceId2/");
                    if (file.exists() || file.mkdirs()) {
                        // The id itself is the file name. If that file already exists, this id was
                        // written before and nothing is rewritten.
                        File idFile = new File(file, deviceId);
                        if (!idFile.exists()) {
                            // Append mode only matters if the file exists, and this branch runs
                            // only when it does not. So the file holds exactly the id bytes.
                            FileOutputStream fileOutputStream = new FileOutputStream(idFile, true);
                            try {
                                fileOutputStream.write(deviceId.getBytes());
                            } finally {
                                fileOutputStream.close();
                            }
                            return;
                        }
                        idFile.getPath();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 16: {
                Map.Entry entry = (Map.Entry) this.target;
                Event event = (Event) this.argument;
                ((EventHandler) entry.getKey()).handle(event);
                return;
            }
        }
    }
}
