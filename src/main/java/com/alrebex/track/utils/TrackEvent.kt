package com.alrebex.track.utils

import com.alrebex.track.RXEvent

/** One tracking event, its name and extras; send sends it through RXEvent. */
class TrackEvent(private val name: String, private val extras: Map<String, Any?>?) {
    companion object {
        @JvmStatic
        fun send(event: TrackEvent) = RXEvent.instance.sendEvent(event.name, event.extras)
    }
}
