package app.launcher;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Objects;

/**
 * Rx callbacks of the launcher: TYPE_0 is the filter that passes only a false gate value, TYPE_1
 * the error consumer that drops errors. The other types served library internals (ExoPlayer
 * bundle creators and ID3 frame filter, transport-runtime event store, Firebase version extractor,
 * JSON value parsers, Play tasks continuations) that the real libraries now do themselves.
 */
public final class TypeDispatcher implements
        Predicate,
        Consumer {
    public final int type;
    public static final TypeDispatcher TYPE_0 = new TypeDispatcher(0);
    public static final TypeDispatcher TYPE_1 = new TypeDispatcher(1);

    public TypeDispatcher(int type) {
        this.type = type;
    }

    @Override
    public void accept(Object value) {
        // errors are ignored
        Throwable error = (Throwable) value;
    }

    @Override
    public boolean test(Object value) {
        // True only for Boolean.FALSE; TRUE and null give false.
        Boolean flag = (Boolean) value;
        return Objects.equals(flag, Boolean.FALSE);
    }
}
