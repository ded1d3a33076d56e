/*
 * Immutable record of a dropped log event: when it happened and why it was dropped. Reason
 * implements ProtoEnum, and getNumber returns each constant's code for encoding.
 */
package telemetry.model;

public final class LogEventDropped
{
    /**
     * Always 0, set once in the static block.
     */
    public static final int ZERO;
    public final long eventTime;
    /**
     * Holds one of the seven Reason constants, or null, since the constructor does not check it.
     */
    public final Reason reason;
    
    static {
        ZERO = 0;
    }
    
    public LogEventDropped(final long eventTime, final Reason reason) {
        super();
        this.eventTime = eventTime;
        this.reason = reason;
    }
    
    /**
     * Each reason has an explicit code, so reordering or inserting constants never changes the
     * number getNumber() reports.
     */
    public enum Reason implements com.google.firebase.encoders.proto.ProtoEnum
    {
        REASON_UNKNOWN(0), 
        MESSAGE_TOO_OLD(1), 
        CACHE_FULL(2), 
        PAYLOAD_TOO_BIG(3), 
        MAX_RETRIES_REACHED(4), 
        INVALID_PAYLOD(5), 
        SERVER_ERROR(6);
        
        public final int code;
        
        private Reason(final int code) {
            this.code = code;
        }
        
        @Override
        public int getNumber() {
            return this.code;
        }
    }
}
