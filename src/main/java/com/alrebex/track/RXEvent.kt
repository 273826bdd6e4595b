/*
 * Sends one SDK event as a GET request whose query holds the event name, the app id and then each
 * extra as a string. An extra named "event" or "app_id" replaces that base value. A null extra
 * becomes "", so {"lvl": 3, "tag": null} adds lvl=3 and tag= to the query.
 */
package com.alrebex.track

import com.alrebex.RXSDK
import com.alrebex.http.RHttpHelper
import com.alrebex.ow.core.manager.AreaDomainManager
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response

/** Sends the SDK's events to the event API of the SDK server. */
class RXEvent private constructor() {

    companion object {
        val instance = RXEvent()
    }

    fun sendEvent(name: String, extras: Map<String, Any?>?) {
        val params = linkedMapOf("event" to name, "app_id" to RXSDK.appID)
        extras?.forEach { (k, v) -> params[k] = v?.toString() ?: "" }
        RHttpHelper.getRequest(AreaDomainManager.resolveUrl("https://sdk-api.example/v2/event"), params, IgnoreListener)
    }

    /**
     * One shared listener for every send; it drops all three outcomes, so a failed event is
     * neither retried nor reported.
     */
    private object IgnoreListener : RCustomResponseListener<String>() {
        override fun onRequestSucceed(what: Int, response: Response<String>?) {}
        override fun onRequestFailed(what: Int, response: Response<String>?) {}
        override fun onCodeError(what: Int, response: Response<String>?) {}
    }
}
