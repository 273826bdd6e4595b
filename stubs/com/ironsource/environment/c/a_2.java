/*
 * Stand-in: ironSource's device-values collector (not served), under its obfuscated name: a
 * stores a value under its key, b tells whether a lookup is still running.
 */
package com.ironsource.environment.c;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class a_2 {
    public final AtomicBoolean b = new AtomicBoolean(true);
    public final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public void a(String key, Object value) {
        values.put(key, value);
    }
}
