/*
 * Keeps a process-wide, ordered list of model handlers and a deduplicated list of the types they
 * declare. It also exposes a dispatcher that forwards each call to the first handler whose
 * declared types include the exact class involved. The default handler is created when the class
 * loads, and register adds more at runtime, one instance per handler class. Each registration
 * merges that handler's types into supportedTypes and re-sorts the list so types with more
 * supertypes come first. All state is static.
 */
package app.adapter;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;
import java.util.List;
import java.util.WeakHashMap;

import handlers.DefaultModelHandler;

/**
 * Registry of model handlers.
 */
public final class HandlerRegistry {
    private static final String TAG = "b";

    /**
     * Kept in registration order; the dispatcher scans it front to back, so an earlier handler
     * wins when two declare the same type.
     */
    public static List<ModelHandler> handlers = new LinkedList<>();
    public static List<Class> supportedTypes = new LinkedList<>();

	static {
		new WeakHashMap<>();
		try {
			// Created through the no-argument constructor; any failure is logged and leaves
			// handlers without the default handler.
			Class handlerClass = DefaultModelHandler.class;
			Constructor constructor = handlerClass.getDeclaredConstructor();
			ModelHandler handler = (ModelHandler) constructor.newInstance();
			handlers.add(handler);
			addSupportedTypes(handler);
		} catch (Exception e) {
			Log.e(TAG, "method error", e);
		}
	}

    public static void register(Class<? extends ModelHandler> handlerClass) {
        try {
            boolean registered = false;
            // The match is by exact runtime class, so a subclass of an already registered handler
            // is still added.
            for (ModelHandler handler : handlers) {
                if (handler.getClass().equals(handlerClass)) {
                    registered = true;
                }
            }
            if (!registered) {
                // Class.newInstance needs an accessible no-argument constructor; a failure is
                // logged and nothing is added.
                ModelHandler handler = handlerClass.newInstance();
				handlers.add(handler);
				addSupportedTypes(handler);
            }
        } catch (Exception e) {
            Log.e(TAG, "fail to invoke class", e);
        }
    }

    public static void addSupportedTypes(final ModelHandler handler) {
        for (Class type : handler.supportedTypes()) {
            if (!supportedTypes.contains(type)) {
                supportedTypes.add(type);
            }
        }
        // Sorts descending by supertypeCount, so more specific types come before their supertypes;
        // Collections.sort is stable, so ties keep insertion order.
        Collections.sort(supportedTypes, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return Integer.compare(supertypeCount((Class) o2), supertypeCount((Class) o1));
            }
        });
    }

    /**
     * Counts the distinct types reachable from type through superclasses and interfaces, itself
     * included, with a breadth-first walk; the seen set skips interfaces reached along several
     * paths.
     */
    private static int supertypeCount(Class type) {
        Set<Class> seen = new HashSet<>();
        LinkedList<Class> pending = new LinkedList<>();
        pending.add(type);
        while (!pending.isEmpty()) {
            Class c = pending.removeFirst();
            if (c == null || !seen.add(c)) {
                continue;
            }
            pending.add(c.getSuperclass());
            Collections.addAll(pending, c.getInterfaces());
        }
        if (type.isInterface()) {
            seen.add(Object.class);
        }
        int count = seen.size();
        // Arrays add their component's count: for a class C directly under Object with no
        // interfaces, C[] walks to {C[], Object, Cloneable, Serializable}, which is 4, plus 2 for
        // C, giving 6.
        if (type.isArray()) {
            count += supertypeCount(type.getComponentType());
        }
        return count;
    }

    /**
     * Dispatches each call to the first handler supporting the model's class.
     */
    public static ModelHandler dispatcher = new ModelHandler() {
        @Override
        public Class[] supportedTypes() {
            return null;
        }

        @Override
        public boolean isSameItem(Object o, Object n) {
            // The handler is chosen by the old item's class only; with no match the two items
            // count as different.
            for (ModelHandler handler : handlers) {
                if (supports(handler.supportedTypes(), o.getClass())) {
                    return handler.isSameItem(o, n);
                }
            }
            return false;
        }

        @Override
        public Object convert(Object model, Class expectedType) {
            // A null expectedType selects by the model's own class, and the chosen type is also
            // passed on to the handler.
            Class type = expectedType == null ? model.getClass() : expectedType;
            for (ModelHandler handler : handlers) {
                if (supports(handler.supportedTypes(), type)){
                    return handler.convert(model, type);
                }
            }
            return null;
        }

        @Override
        public double contentScore(Object data) {
            for (ModelHandler handler : handlers) {
                if (supports(handler.supportedTypes(), data.getClass())) {
                    return handler.contentScore(data);
                }
            }
            // -1 signals that no handler covers the class; DiffCallback treats this value as its
            // marker for no score.
            return -1;
        }

        public final boolean supports(Class[] supported, Class model) {
            for (Class c : supported) {
                // This is exact equality, not assignability, so a subclass of a declared type is
                // not matched.
                if (c.equals(model)) {
                    return true;
                }
            }
            return false;
        }
    };
}
