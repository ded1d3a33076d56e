package app.pool;

/** Whether a pooled object is currently released to its pool. */
public abstract class PoolState {
    public static PoolState newInstance() {
        return new DefaultPoolState();
    }

    public static final class DefaultPoolState extends PoolState {
        public volatile boolean released;
    }
}
