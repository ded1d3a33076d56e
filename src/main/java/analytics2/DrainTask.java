/*
 * Runs one of two actions picked by kind. DRAIN (kind 0) uploads pending events through
 * EventTracker in a loop until no new flush request arrives, then clears the uploading flag. Any
 * other kind, including ALARM_RECEIVER's 1, returns at once.
 */
package analytics2;

public final class DrainTask implements Runnable
{
    public static final DrainTask DRAIN;
    public static final DrainTask ALARM_RECEIVER;
    public final int kind;
    
    public DrainTask(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                return;
            }
            case 0: {
                final EventTracker instance = EventTracker.INSTANCE;
                try {
                    do {
                        final EventTracker instance2 = EventTracker.INSTANCE;
                        // The flag is cleared before each upload, so a flush requested during the
                        // upload sets it again and causes another pass.
                        EventTracker.pendingFlush = false;
                        try {
                            instance2.uploadPendingEvents();
                        }
                        catch (final Exception ex) {
                            ex.printStackTrace();
                        }
                    } while (EventTracker.pendingFlush);
                }
                catch (Exception ex2) {
                    ex2.getMessage();
                }
                finally {
                    // Runs even when the loop throws, so a later drain is not blocked.
                    EventTracker.uploading = false;
                }
                return;
            }
        }
    }
    
    static {
        DRAIN = new DrainTask(0);
        ALARM_RECEIVER = new DrainTask(1);
    }
}
