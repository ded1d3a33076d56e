package transform;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * A transformation of a resource that also contributes to cache keys.
 */
public interface Transformation<T> extends Key {
  /**
   * Returns the transformed resource, possibly the input resource if no transformation was
   * applied.
   *
   * @param context A Context.
   * @param resource The Resource to transform.
   * @param outWidth The ideal width of the transformed resource.
   * @param outHeight The ideal height of the transformed resource.
   */
  Resource<T> transform(
       Context context,
       Resource<T> resource,
      int outWidth,
      int outHeight);
}
