package app.loading;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

/**
 * Groups data with the encoder and options for it; all three are held by reference.
 */
public final class LoadRequest<DataType> {
    public final Encoder<DataType> decoder;
    public final DataType data;
    public final Options options;

    public LoadRequest(Encoder<DataType> decoder, DataType data, Options options) {
        this.decoder = decoder;
        this.data = data;
        this.options = options;
    }
}
