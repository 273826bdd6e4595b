package com.alrebex.track.scheduler.impl

/** Tracking events sent together; c sends each in turn. */
class b_2(private val events: List<com.alrebex.track.utils.b_2>) {
    companion object {
        @JvmStatic
        fun c(batch: b_2) = batch.events.forEach { com.alrebex.track.utils.b_2.e(it) }
    }
}
