package util;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionUtils {
    /**
     * A copy of the collection to iterate while its listeners may add or remove themselves.
     */
    public static <T> List<T> snapshot(Collection<T> other) {
        return new ArrayList<>(other);
    }

    /**
     * The size of a Collection, or the default for any other Iterable, whose size is unknown.
     */
    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    /**
     * size * numerator / denominator + extra: the capacity that holds size entries without a
     * rehash, e.g. (size, 4, 3, 1) for the load factor 0.75.
     */
    public static int initialCapacity(int size, int numerator, int denominator, int extra) {
        return size * numerator / denominator + extra;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * The bytes the bitmap's pixels take, even where a reused bitmap is larger than its content.
     */
    public static int getBitmapByteSize(Bitmap bitmap) {
        if (bitmap.isRecycled()) {
            throw new IllegalStateException("Cannot obtain size for recycled Bitmap: " + bitmap
                    + "[" + bitmap.getWidth() + "x" + bitmap.getHeight() + "] " + bitmap.getConfig());
        }
        return bitmap.getAllocationByteCount();
    }
}
