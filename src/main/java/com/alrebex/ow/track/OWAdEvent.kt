package com.alrebex.ow.track

import com.alrebex.track.RXEvent

/** An offer-wall event with its two ids (publisher and placement, or unit and request). */
fun sendOWAdEvent(name: String, id1: String?, id2: String?, extras: Map<String, Any>? = null) {
    val map = linkedMapOf<String, Any?>("id1" to id1, "id2" to id2)
    extras?.let { map.putAll(it) }
    RXEvent.instance.sendEvent(name, map)
}
