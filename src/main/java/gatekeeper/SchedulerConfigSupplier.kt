/*
 * Serves two roles depending on what source is. As a Volley error listener, it forwards failures
 * to an app ErrorListener with code -9 and the cleaned message. As a Dagger factory, get reads a
 * Clock from a Provider and maps three priorities to retry deltas and a 24-hour maximum delay. It
 * then passes both to a_2. Any other kind of source fails with a ClassCastException at the
 * matching cast.
 */
package gatekeeper

import app.network.ErrorListener
import app.network.ServerConfig
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.dagger.internal.Factory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2
import com.google.android.datatransport.runtime.time.Clock
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Provider

class SchedulerConfigSupplier(@JvmField val source: Any) : Factory<Any>, Response.ErrorListener {

    /**
     * The no-argument form uses an empty ConcurrentHashMap as source.
     */
    constructor() : this(ConcurrentHashMap<Any, Any>())

    override fun onErrorResponse(e: VolleyError) {
        (source as ErrorListener).onError(-9, ServerConfig.cleanText(e.message))
    }

    override fun get(): Any {
        val clock = (source as Provider<*>).get() as Clock?
        val map = HashMap<Priority, SchedulerConfig.ConfigValue>()
        val defaultPriority = Priority.DEFAULT
        val defaultBuilder = SchedulerConfig.ConfigValue.builder()
        val defaultFlags: Set<SchedulerConfig.Flag> = Collections.emptySet()
        if (defaultFlags == null) throw NullPointerException("Null flags")
        defaultBuilder.setFlags(defaultFlags)
        // Delta is in milliseconds: 30000 is 30 seconds for DEFAULT, and 86400000 is the 24-hour
        // cap used by all three priorities.
        defaultBuilder.setDelta(30000L)
        defaultBuilder.setMaxAllowedDelay(86400000L)
        map.put(defaultPriority, defaultBuilder.build())
        val highestPriority = Priority.HIGHEST
        val highestBuilder = SchedulerConfig.ConfigValue.builder()
        val highestFlags: Set<SchedulerConfig.Flag> = Collections.emptySet()
        if (highestFlags == null) throw NullPointerException("Null flags")
        highestBuilder.setFlags(highestFlags)
        // HIGHEST gets a 1-second delta, the shortest of the three.
        highestBuilder.setDelta(1000L)
        highestBuilder.setMaxAllowedDelay(86400000L)
        map.put(highestPriority, highestBuilder.build())
        val veryLowPriority = Priority.VERY_LOW
        val veryLowBuilder = SchedulerConfig.ConfigValue.builder()
        val veryLowFlags: Set<SchedulerConfig.Flag> = Collections.emptySet()
        if (veryLowFlags == null) throw NullPointerException("Null flags")
        veryLowBuilder.setFlags(veryLowFlags)
        veryLowBuilder.setDelta(86400000L)
        veryLowBuilder.setMaxAllowedDelay(86400000L)
        val flagArray = arrayOf(SchedulerConfig.Flag.DEVICE_IDLE)
        val deviceIdleFlags = Collections.unmodifiableSet(HashSet(Arrays.asList(*flagArray)))
        if (deviceIdleFlags == null) throw NullPointerException("Null flags")
        // Replaces the empty set set earlier, so VERY_LOW work, with its 24-hour delta, also waits
        // for the DEVICE_IDLE condition.
        veryLowBuilder.setFlags(deviceIdleFlags)
        map.put(veryLowPriority, veryLowBuilder.build())
        // The clock is only checked after the map is built, so a null Provider result throws here.
        if (clock == null) throw NullPointerException("missing required property: clock")
        // The map must hold at least as many keys as Priority has values; otherwise get throws
        // IllegalStateException.
        if (map.keys.size < Priority.values().size) throw IllegalStateException("Not all priorities have been configured")
        return a_2(clock, map)
    }
}
