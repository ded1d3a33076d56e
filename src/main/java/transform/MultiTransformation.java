/*
 * Chains transformations of one resource type, feeding each output into the next and returning the
 * last. Each member writes into the same cache-key digest in list order, so reordering changes the
 * key. Superseded intermediate results are recycled, while the caller's input is never recycled.
 */
package transform;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

/**
 * A transformation that applies the given transformations in the order they are provided.
 *
 * @param <T> The type of the resource being transformed.
 */
public class MultiTransformation<T> implements Transformation<T> {
  /**
   * Fixed-size list in argument order, which is also the application order.
   */
  public final Collection<? extends Transformation<T>> transforms;

  @SafeVarargs
  public MultiTransformation(Transformation<T>... transforms) {
    // An empty chain is rejected at construction.
    if (transforms.length == 0) {
      throw new IllegalArgumentException(
          "MultiTransformation must contain at least one Transformation");
    }
    this.transforms = Arrays.asList(transforms);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    for (Transformation<T> transform : transforms) {
      transform.updateDiskCacheKey(messageDigest);
    }
  }

  @Override
  public Resource<T> transform(
      Context context,
      Resource<T> resource,
      int outWidth,
      int outHeight) {
    Resource<T> previous = resource;
    for (Transformation<T> transformation : transforms) {
      final Resource<T> transformed = transformation.transform(context, previous, outWidth, outHeight);
      // Release intermediate results that are neither the input nor the new output.
      if (previous != null
          && !previous.equals(resource)
          && !previous.equals(transformed)) {
        previous.recycle();
      }
      // With steps A then B on input r: A's result is recycled after B unless B returned it, and r
      // is never recycled even if A passed it through.
      previous = transformed;
    }
    return previous;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof MultiTransformation) {
      MultiTransformation<?> other = (MultiTransformation<?>) o;
      // List equality compares members pairwise in order, so the same transformations in another
      // order are unequal.
      return transforms.equals(other.transforms);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return transforms.hashCode();
  }
}
