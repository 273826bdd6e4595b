/*
 * Stand-in: an obfuscated name of the transport runtime's generated config value and its builder
 * (a: delta, b: maximum delay, c: flags; a() builds); it is transport-runtime's
 * SchedulerConfig.ConfigValue.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import java.util.Set;

public final class b_2 extends SchedulerConfig.ConfigValue {
    private final long delta;
    private final long maxAllowedDelay;
    private final Set<SchedulerConfig.Flag> flags;

    b_2(long delta, long maxAllowedDelay, Set<SchedulerConfig.Flag> flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }

    @Override
    long getDelta() {
        return delta;
    }

    @Override
    long getMaxAllowedDelay() {
        return maxAllowedDelay;
    }

    @Override
    Set<SchedulerConfig.Flag> getFlags() {
        return flags;
    }

    public static final class a_2 {
        public Long a;
        public Long b;
        public Set<SchedulerConfig.Flag> c;

        public b_2 a() {
            if (a == null || b == null || c == null) {
                throw new IllegalStateException("Missing required properties: delta, maxAllowedDelay, flags");
            }
            return new b_2(a, b, c);
        }
    }
}
