/*
 * Shared Runnable that asks EventTracker.INSTANCE to flush whenever it runs.
 */
package analytics2;

public final class FlushTask implements Runnable
{
    public static final FlushTask INSTANCE;
    
    @Override
    public final void run() {
        EventTracker.INSTANCE.flush();
    }
    
    static {
        INSTANCE = new FlushTask();
    }
}
