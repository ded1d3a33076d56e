package app.dialog;

/** A dialog action: the intent action it is sent under and the protocol version it needs. */
public interface ActionSpec {
    String getAction();

    int getVersion();
}
