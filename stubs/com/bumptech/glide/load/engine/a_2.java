/*
 * Stand-in: the scrambled name of Glide's active-resource cache as CacheDrainer reaches it (Glide's own
 * ActiveResources is package-private and keeps its queue private): the queue of references whose
 * resource was collected (d) and the clean-up of one (b), which drops it from the active map.
 */
package com.bumptech.glide.load.engine;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class a_2 {
    public final Map<Object, a_3> active = new HashMap<>();
    public final ReferenceQueue<Object> d = new ReferenceQueue<>();

    public synchronized void b(a_3 ref) {
        active.remove(ref.key);
    }

    public static final class a_3 extends WeakReference<Object> {
        public final Object key;

        public a_3(Object key, Object resource, ReferenceQueue<Object> queue) {
            super(resource, queue);
            this.key = key;
        }
    }
}
