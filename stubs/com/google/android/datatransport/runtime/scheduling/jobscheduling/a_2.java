/*
 * Stand-in: a scrambled name of the transport runtime's generated scheduler config; it is
 * transport-runtime's SchedulerConfig with the given clock and values per priority.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.Map;

public final class a_2 extends SchedulerConfig {
    private final Clock clock;
    private final Map<Priority, ConfigValue> values;

    public a_2(Clock clock, Map<Priority, ConfigValue> values) {
        this.clock = clock;
        this.values = values;
    }

    @Override
    Clock getClock() {
        return clock;
    }

    @Override
    Map<Priority, ConfigValue> getValues() {
        return values;
    }
}
