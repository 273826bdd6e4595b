package com.alrebex.track.utils

import com.alrebex.track.RXEvent

/** One tracking event, its name and extras; e sends it through RXEvent. */
class b_2(private val name: String, private val extras: Map<String, Any?>?) {
    companion object {
        @JvmStatic
        fun e(event: b_2) = RXEvent.instance.sendEvent(event.name, event.extras)
    }
}
