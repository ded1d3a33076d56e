// Stands in for a Firebase Remote Config (com.google.firebase:firebase-config, not served here)
// internal class that the shipped build names fg.f_2: app/cover/LoadCallable's kind 1 is R8's
// merge of a callable that returns its c(). Only that member; nothing in the app makes one.
package fg;

public interface f_2 {
    Object c();
}
