/*
 * Stand-in: Glide's DecodePath under the name LoadPath uses (Glide's own takes a package-private
 * callback and another argument order): one way to decode a rewinder's data into a resource.
 */
package app.loading;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.Resource;

public interface DecodePath<Data, ResourceType, Transcode> {
    Resource<Transcode> decode(int width, int height, Options options, DataRewinder<Data> rewinder, DecodeCallback callback)
            throws GlideException;

    /** Told of each decoded resource before it is transcoded. */
    interface DecodeCallback {
        Resource onResourceDecoded(Resource resource);
    }
}
