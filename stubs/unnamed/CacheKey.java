/*
 * Stand-in: a renamed Glide cache key; it is Glide's Key.
 */
package unnamed;

import com.bumptech.glide.load.Key;

public interface CacheKey extends Key {
}
