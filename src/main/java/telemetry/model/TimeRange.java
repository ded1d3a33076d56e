/*
 * Holds a pair of long bounds, lower and upper, stored as given with no ordering check.
 */
package telemetry.model;

public final class TimeRange
{
    public static final int ZERO;
    public final long lower;
    public final long upper;
    
    public TimeRange(final long lower, final long upper) {
        super();
        this.lower = lower;
        this.upper = upper;
    }
    
    static {
        ZERO = 0;
    }
}
