package androidx.appcompat.widget;

/**
 * Image holder of the player: built from the context it loads in (the application, or the link
 * of a session), it keeps the image loader {@code v} that cover art is loaded with.
 */
public final class u_2 {
    public final Object context;
    public Object v;

    public u_2(Object context) {
        this.context = context;
    }
}
