/*
 * Handles strings and boxed primitives by value. Two items count as the same when they are equal.
 * A model is converted to the requested type only by falling back to its string form.
 */
package handlers;

import app.adapter.ModelHandler;

/**
 * The registry's first handler: strings and boxed primitives, which are their own key and content.
 */
public class DefaultModelHandler implements ModelHandler {

    @Override
    public Class[] supportedTypes() {
        return new Class[]{String.class, Integer.class, Long.class, Double.class, Float.class,
                Short.class, Byte.class, Boolean.class, Character.class};
    }

    @Override
    public boolean isSameItem(Object original, Object duplicate) {
        return original.equals(duplicate);
    }

    @Override
    public Object convert(Object model, Class expectedType) {
        // For example, Integer 5 asked for as String.class becomes "5".
        return expectedType.isInstance(model) ? model : String.valueOf(model);
    }

    @Override
    public double contentScore(Object item) {
        return item.hashCode();
    }
}
