/*
 * Reflection helpers that read a class's generic type arguments and reduce a Type to a Class.
 */
package types;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the type arguments an object's class gives its nearest generic superclass.
 */
public final class TypeUtils {
    private TypeUtils() {
    }

    /**
     * Walks up from obj's class. For C extends A, where A extends B<String, Integer>, C's
     * superclass A is not parameterized, so the walk moves to A and returns [String, Integer]. If
     * no superclass is parameterized, it returns an empty array.
     */
    public static Type[] getTypeArguments(Object obj) {
        Class<?> c = obj.getClass();
        while (c != null && c != Object.class) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                return ((ParameterizedType) sup).getActualTypeArguments();
            }
            c = c.getSuperclass();
        }
        return new Type[0];
    }

    /**
     * A generic array becomes its array class, so List<String>[] gives List[].class. Type
     * variables and wildcards throw, with the type's text as the message.
     */
    public static Class toClass(Type type) throws ClassNotFoundException {
        if (type instanceof Class) {
            return (Class) type;
        }
        if (type instanceof ParameterizedType) {
            return toClass(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            return java.lang.reflect.Array.newInstance(toClass(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        throw new ClassNotFoundException(String.valueOf(type));
    }
}
