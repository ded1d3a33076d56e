package types;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Per binder class, the holder and model classes read from its type arguments.
 */
public final class TypeCache {
    private static final TypeCache INSTANCE = new TypeCache();

    public final ConcurrentHashMap<Class, Class> holderTypes = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Class, Class> modelTypes = new ConcurrentHashMap<>();

    public static TypeCache getInstance() {
        return INSTANCE;
    }
}
