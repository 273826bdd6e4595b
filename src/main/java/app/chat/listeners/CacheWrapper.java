/*
 * One class that fills several callback roles, chosen by the methods a caller uses and by kind. It
 * can act as a bitmap cache over a synchronized map of weak references. It can forward Volley
 * errors to a JsonParser or complete a TaskCompletionSource on success. It also wraps a string in
 * angle brackets in toString when kind is 4. The untyped store field holds whichever object the
 * active role needs, and each method casts it, so calling a method that doesn't match the stored
 * type throws ClassCastException.
 */
package app.chat.listeners;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.cache.BitmapCache;
import app.tasks.DataSource;
import app.tasks.StringResult;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.network.JsonParser;

public class CacheWrapper implements OnSuccessListener, BitmapCache, Response.ErrorListener {

    public CacheWrapper(TaskCompletionSource source) {
        kind = 1;
        store = source;
    }

    public CacheWrapper(Object store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    public CacheWrapper(int kind) {
        this.kind = kind;
        // kind 3 starts without a bitmap map
        if (kind != 3) {
            store = Collections.synchronizedMap(new HashMap<>());
        }
    }

    @Override
    public final void clear() {
        ((Map) store).clear();
    }

    @Override
    public final Bitmap get(String url) {
        Reference bitmapRef = (Reference) ((Map) store).get(url);
        // Entries are weak references, so a bitmap that has been garbage-collected reads as null,
        // just like a missing URL.
        return (bitmapRef != null) ? (Bitmap) bitmapRef.get() : null;
    }

    @Override
    public final boolean putBitmap(String url, Bitmap bitmap) {
        ((Map) store).put(url, new WeakReference<>(bitmap));
        // Always reports success, and a later put for the same URL replaces the earlier reference.
        return true;
    }

    @Override
    public final Bitmap remove(String url) {
        Reference bitmapRef = (Reference) ((Map) store).remove(url);
        return (bitmapRef == null) ? null : (Bitmap) bitmapRef.get();
    }

    @Override
    public final Collection snapshotKeys() {
        // The key set is copied while holding the synchronized map's own lock, so concurrent puts
        // can't disturb the copy; the caller gets an independent set.
        synchronized ((Map) store) {
            return new HashSet<>(((Map) store).keySet());
        }
    }
    public final int kind;
    public Object store;

    public final void setSource(DataSource source) {
        this.store = source;
    }

    @Override
    public final String toString() {
        switch (kind) {
            default: return super.toString();
            case 4: return "<" + (String) store + ">";
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ((JsonParser) store).onError(-9, "" + error.getMessage());
    }

    @Override
    public final void onSuccess(Object result) {
        String responseString = (String) result;
        ((TaskCompletionSource) store).setResult(new StringResult(null, responseString));
    }

}
