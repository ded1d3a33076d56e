/*
 * Immutable-field container for one log upload: a TimeRange, the event list, a LogSourceInfo and a
 * source string. Builder starts with both info fields null, an empty mutable event list and an
 * empty source string.
 */
package telemetry.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogRequest
{
    public static final int ZERO;
    public final TimeRange clientInfo;
    public final List<LogEvent> events;
    public final LogSourceInfo networkInfo;
    public final String logSource;
    
    static {
        ZERO = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }
    
    public LogRequest(final TimeRange clientInfo, final List<LogEvent> events, final LogSourceInfo networkInfo, final String logSource) {
        super();
        this.clientInfo = clientInfo;
        // The list is stored as given, not copied, so changes the caller makes later show through
        // this request.
        this.events = events;
        this.networkInfo = networkInfo;
        this.logSource = logSource;
    }
    
    public static final class Builder
    {
        public TimeRange clientInfo;
        public List<LogEvent> events;
        public LogSourceInfo networkInfo;
        public String logSource;
        
        public Builder() {
            super();
            this.clientInfo = null;
            // Each builder gets its own mutable list, so events added to one builder never appear
            // in another.
            this.events = new ArrayList<LogEvent>();
            this.networkInfo = null;
            this.logSource = "";
        }
    }
}
