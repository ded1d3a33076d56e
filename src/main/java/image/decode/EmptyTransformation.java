package image.decode;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

import transform.Transformation;

/**
 * A resource transform that does not actual apply any transformation to the resource data.
 *
 * @param <T> The type of {@link Resource} that will be transformed.
 */
public final class EmptyTransformation<T> implements Transformation<T> {
    /**
     * Stateless shared instance, usable for any resource type.
     */
    public static final Transformation<?> EMPTY = new EmptyTransformation<>();

    @Override
    public Resource<T> transform(
            Context context, Resource<T> resource, int outWidth, int outHeight) {
        // Returns the same resource object and ignores outWidth and outHeight.
        return resource;
    }

    /**
     * Adds nothing to the cache key, so cached results match the untransformed resource.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }
}
