/*
 * Stand-in: ironSource's device data collector (the SDK is not served): keeps the values handed to
 * it, and a flag that is set while a lookup runs.
 */
package com.ironsource.environment.c;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class a_2 {
    public final AtomicBoolean b = new AtomicBoolean(false);
    public final Map<String, Object> values = new ConcurrentHashMap<>();

    public void a(String key, Object value) {
        values.put(key, value);
    }
}
