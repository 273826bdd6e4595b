/*
 * Sends an ad event through RXEvent with the unit, template, offer and request ids and the request
 * count as its first keys. The second overload sends a reason as its only extra.
 */
package com.alrebex.tools.eventagent

import com.alrebex.track.RXEvent

fun sendAdEvent(
    name: String, unitId: String, templateId: String?, offerId: String?, requestId: String,
    requestTimes: Int, extras: Map<String, Any>? = null
) {
    val map = linkedMapOf<String, Any?>(
        "unit_id" to unitId, "template_id" to templateId, "offer_id" to offerId,
        "request_id" to requestId, "request_times" to requestTimes
    )
    // An extra with a base key replaces that value but keeps its place in the ordered map.
    extras?.let { map.putAll(it) }
    RXEvent.instance.sendEvent(name, map)
}

fun sendAdEvent(
    name: String, unitId: String, templateId: String?, offerId: String?, requestId: String,
    requestTimes: Int, reason: String
) = sendAdEvent(name, unitId, templateId, offerId, requestId, requestTimes, mapOf("reason" to reason))
