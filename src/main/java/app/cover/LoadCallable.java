/*
 * Runs one of three loads when the Callable runs, chosen by which constructor built it. A list of
 * path strings becomes a list of Files, and an fg.f_2 source is delegated to its c(). A gg.d_2
 * source has a stored file read, parsed as JSON and handed to b_2.a.
 */
package app.cover;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoadCallable implements Callable {
    public final int kind;

    public final Object source;
    @Override
    public final Object call() throws IOException {
        switch (kind) {
            case 0:
                {
                    List paths = (List) source;
                    ArrayList files = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paths, 10));
                    for (String path : (Iterable<String>) paths) {
                        files.add(new File(path));
                    }
                    return files;
                }
            case 1:
                return ((fg.f_2) source).c();
        }
        gg.d_2 storage = (gg.d_2) source;
        // Locking on the source object keeps this read from overlapping any other code that
        // synchronizes on the same instance.
        synchronized (storage) {
            FileInputStream stream = null;
            try {
                stream = storage.a.openFileInput(storage.b);
                // The buffer is sized from available(), and the bytes are then decoded as UTF-8
                // text.
                int available = stream.available();
                byte[] bytes = new byte[available];
                stream.read(bytes, 0, available);
                String json = new String(bytes, "UTF-8");
                return com.google.firebase.remoteconfig.internal.b_2.a(new JSONObject(json));
            } catch (JSONException | FileNotFoundException e) {
                return null;
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
        }
    }

    public LoadCallable(List source) {
        kind = 0;
        this.source = source;
    }
    public LoadCallable(fg.f_2 source) {
        kind = 1;
        this.source = source;
    }
    public LoadCallable(gg.d_2 source) {
        kind = 2;
        this.source = source;
        }
}
