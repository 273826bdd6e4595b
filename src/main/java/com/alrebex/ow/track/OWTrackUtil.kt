/*
 * Holds one shared instance. It sends the home-page impression event with the permission and
 * has-task flags through RXEvent, and passes an offer's tracking url to TrackUtil.
 */
package com.alrebex.ow.track

import com.alrebex.track.RXEvent
import com.alrebex.utils.TrackUtil

class OWTrackUtil private constructor() {

    companion object {
        private val INSTANCE = OWTrackUtil()

        @JvmStatic
        fun getInstance() = INSTANCE
    }

    fun trackHomePageImpression(permission: Boolean, hasTask: Boolean) {
        RXEvent.instance.sendEvent("ow_track_home_page", mapOf("permission" to permission, "has_task" to hasTask))
    }

    /** Calls the offer's own impression tracking url. */
    fun trackOfferImpression(position: Int, trackInfo: String?) {
        TrackUtil.trackUrl(trackInfo)
    }
}
