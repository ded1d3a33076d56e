/*
 * Wraps one TimeWindow as its window field, with a static ZERO fixed at 0.
 */
package telemetry.model;

public final class LogSourceInfo
{
    public static final int ZERO;
    public final TimeWindow window;
    
    public LogSourceInfo(final TimeWindow timeWindow) {
        super();
        this.window = timeWindow;
    }
    
    static {
        ZERO = 0;
    }
}
