package transform;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.engine.Resource;

/**
 * An encoder for resources.
 *
 * @param <T> The type of the data contained by the resource.
 */
public interface ResourceEncoder<T>  extends Encoder<Resource<T>> {
  /**
   * Returns the strategy to use for the given options.
   *
   * @param options The options of the request.
   */
  com.bumptech.glide.load.EncodeStrategy getStrategy(Options options);
}
