package app.player;

/**
 * Image holder of the player: built from the application it loads in, it keeps the image loader
 * that cover art is loaded with.
 */
public final class PlayerImageHolder {
    public final Object context;
    public Object imageLoader;

    public PlayerImageHolder(Object context) {
        this.context = context;
    }
}
