package telemetry.model;

import java.util.List;

/**
 * One log source's entry in a LogRequest: the source name and the events dropped for it.
 */
public final class LogEvent
{
    public static final int ZERO;
    public final String logSource;
    public final List<LogEventDropped> droppedEvents;
    
    /**
     * The list is stored as passed, not copied.
     */
    public LogEvent(final String logSource, final List<LogEventDropped> droppedEvents) {
        super();
        this.logSource = logSource;
        this.droppedEvents = droppedEvents;
    }
    
    static {
        ZERO = 0;
    }
}
