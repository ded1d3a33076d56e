// Stands in for Firebase Remote Config's ConfigStorageClient (com.google.firebase:firebase-config,
// not served here), which the shipped build names gg.d_2: the context (a) and the name of the file
// (b) its configs are read from, as app/cover/LoadCallable's kind 2 reads them.
package gg;

import android.content.Context;

public class d_2 {
    public final Context a;
    public final String b;

    public d_2(Context context, String fileName) {
        this.a = context;
        this.b = fileName;
    }
}
