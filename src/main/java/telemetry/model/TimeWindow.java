/*
 * Holds a pair of long values, start and end, stored as given with no check that start precedes
 * end.
 */
package telemetry.model;

public final class TimeWindow
{
    public static final int ZERO;
    public final long start;
    public final long end;
    
    public TimeWindow(final long start, final long end) {
        super();
        this.start = start;
        this.end = end;
    }
    
    static {
        ZERO = 0;
    }
}
