/*
 * Tries a fixed, non-empty list of decode paths in order for one data-to-resource-to-transcode
 * type chain and returns the first non-null resource. Errors thrown by each path are gathered in a
 * list borrowed from a pool. When no path yields a resource, that list is copied into the thrown
 * GlideException. The list goes back to the pool whether the load succeeds or fails.
 */
package app.loading;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LoadPath<Data, ResourceType, Transcode> {
    public final List<? extends DecodePath<Data, ResourceType, Transcode>> decodePaths;
    public final String failureMessage;
    public final Pools.Pool<List<Throwable>> listPool;

    public LoadPath(Class dataClass, Class resourceClass, Class transcodeClass, List paths, Pools.Pool<List<Throwable>> listPool) {
        this.listPool = listPool;
        // An empty path list is rejected up front, so load always has at least one path to try.
        if (paths.isEmpty()) {
            throw new IllegalArgumentException("Must not be empty.");
        } else {
            this.decodePaths = (List) paths;
            // Precomputed message naming the three types, for example "Failed
            // LoadPath{InputStream->Bitmap->Drawable}".
            this.failureMessage = "Failed LoadPath{" + dataClass.getSimpleName() + "->" + resourceClass.getSimpleName() + "->" + transcodeClass.getSimpleName() + "}";
        }
    }

    public final Resource load(int width, int height, @NonNull Options options, DataRewinder rewinder, DecodePath.DecodeCallback callback) throws GlideException {
        Pools.Pool<List<Throwable>> pool = listPool;
        Object acquired = pool.acquire();
        // The pool must hand out a list; a null from acquire fails here before any decoding
        // starts.
        Preconditions.checkNotNull(acquired);
        List errors = (List) acquired;

        try {
            List<? extends DecodePath<Data, ResourceType, Transcode>> paths = decodePaths;
            int size = paths.size();
            Resource result = null;

            for (int i = 0; i < size; ++i) {
                DecodePath<Data, ResourceType, Transcode> path = paths.get(i);

                try {
                    // When a path throws, result keeps its earlier value, which is still null
                    // because the loop has not yet stopped on a success.
                    result = path.decode(width, height, options, rewinder, callback);
                } catch (GlideException error) {
                    errors.add(error);
                }

                // Stops at the first path that produces a resource; a path that returns null
                // without throwing adds no error, and the loop moves on.
                if (result != null) {
                    break;
                }
            }

            if (result == null) {
                // Copies the errors because the pooled list is released in finally and may be
                // handed out again.
                ArrayList errorList = new ArrayList(errors);
                String message = failureMessage;
                throw new GlideException(message, errorList);
            } else {
                return result;
            }
        } finally {
            // Runs on both the return and the throw, so the borrowed list always goes back to the
            // pool.
            pool.release(errors);
        }
    }

    @Override
    public final String toString() {
        return "LoadPath{decodePaths=" + Arrays.toString(this.decodePaths.toArray()) + "}";
    }
}
