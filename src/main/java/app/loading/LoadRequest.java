/*
 * Immutable bundle of an encoder, the data it is to encode and the options for that call, kept
 * together so they travel as one unit.
 */
package app.loading;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

public final class LoadRequest<DataType> {
    public final Encoder<DataType> encoder;
    public final DataType data;
    public final Options options;

    public LoadRequest(Encoder<DataType> encoder, DataType data, Options options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }
}
