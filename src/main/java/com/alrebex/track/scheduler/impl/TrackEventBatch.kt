package com.alrebex.track.scheduler.impl

/** Tracking events sent together; sendAll sends each in turn. */
class TrackEventBatch(private val events: List<com.alrebex.track.utils.TrackEvent>) {
    companion object {
        @JvmStatic
        fun sendAll(batch: TrackEventBatch) = batch.events.forEach { com.alrebex.track.utils.TrackEvent.send(it) }
    }
}
