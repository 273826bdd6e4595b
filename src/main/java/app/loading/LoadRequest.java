package app.loading;

import unnamed.DataEncoder;
import unnamed.LoadOptions;

/**
 * Groups data with the encoder and options for it; all three are held by reference.
 */
public final class LoadRequest<DataType> {
    public final DataEncoder<DataType> encoder;
    public final DataType data;
    public final LoadOptions options;

    public LoadRequest(DataEncoder<DataType> encoder, DataType data, LoadOptions options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }
}
