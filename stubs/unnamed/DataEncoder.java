/*
 * Stand-in: a renamed Glide encoder; it is Glide's Encoder.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;

public interface DataEncoder<T> extends Encoder<T> {
}
