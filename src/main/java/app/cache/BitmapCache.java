package app.cache;

import android.graphics.Bitmap;

import java.util.Collection;

/** A cache of decoded images by URL (CacheWrapper keeps weak references). */
public interface BitmapCache {
    void clear();

    Bitmap get(String url);

    boolean putBitmap(String url, Bitmap bitmap);

    Bitmap remove(String url);

    Collection snapshotKeys();
}
