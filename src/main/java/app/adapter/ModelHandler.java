/*
 * Strategy that supplies identity, key conversion and content scoring for its declared model
 * types.
 */
package app.adapter;

public interface ModelHandler {

    Class[] supportedTypes();

    boolean isSameItem(Object original, Object duplicate);

    Object convert(Object model, Class expectedType);

    double contentScore(Object item);
}
