/*
 * Drives automatic reloading of one ad unit's offer. load starts a request, arms a five-second
 * timeout and sends an event, and the success or failure callbacks then set the load state.
 * Failures schedule up to three retries with growing delays. Clicks and shows schedule the next
 * load on a queue shared by every engine of the same unit; both do nothing when arEnable is below
 * 4. release drops that shared queue.
 */
package com.alrebex.engine

import com.alrebex.RXError
import com.alrebex.cache.database.entity.OfferBase
import com.alrebex.cache.database.repository.OfferResourceRepository
import com.alrebex.cache.database.repository.RequestTimesRepository
import com.alrebex.core.BaseAdLoadController
import com.alrebex.rcommonlib.tools.rqueue.RQueue
import com.alrebex.rcommonlib.utils.RXLogUtil
import com.alrebex.tools.eventagent.sendAdEvent
import org.json.JSONException
import java.util.concurrent.ConcurrentHashMap

internal abstract class BaseRefreshEngine<T : OfferBase> (
    var curOffer: T
) : BaseAdLoadController(curOffer.unitId, 0.0) {

    var newOffer = false

    private val unitId = curOffer.unitId

    /**
     * Counts consecutive failures and is reset to 0 only by a successful load.
     */
    private var retryTimes = 0

    private var timeoutQueue = RQueue.queue(unitId)

    var offerCallback: ((offerBase : T) -> Unit)? = null

    /**
     * Regenerated on each load, so all events of one attempt carry the same id.
     */
    var requestId: String = ""

    // Maps the ad type code to the name used in event keys
    private val typeName by lazy {
        when (getAdType()) {
            2 -> { "banner" }
            287 -> { "inter" }
            3 -> { "splash" }
            94 -> { "rv" }
            42 -> { "native" }
            4 -> { "native_icon" }
            5 -> { "flow_icon" }
            else -> { "unknown" }
        }
    }

    companion object {

        /**
         * Keyed by engineKey, so engines built for the same unitId share one queue, and stop() on
         * any of them calls off on it.
         */
        val engineQueues: MutableMap<String, RQueue> = ConcurrentHashMap()

    }

    private fun engineKey(): String {
        return "r_$unitId"
    }

    /**
     * Creates and stores the queue on first use; after release removes it, the next call makes a
     * new one.
     */
    private fun getEngineQueue(): RQueue {
        val key = engineKey()
        if(!engineQueues.containsKey(key)) {
            val queue = RQueue.queue(key)
            engineQueues[key] = queue
        }
        return engineQueues[key]!!
    }

    /**
     * If after 5000 ms the state is neither 1 (success) nor 2 (failure), the load is reported as
     * timed out, which also takes the retry path.
     */
    private fun goTimeOut() {
        timeoutQueue.go().onDelayed(5 * 1000) { _, _ ->
            if (loadState != 1 && loadState != 2) {
                notifyRequestFailure(RXError.AD_LOAD_TIMEOUT)
            }
        }
    }

    /**
     * When arEnable is 4 or more, showStart uses it as the reload delay in seconds.
     */
    private fun refreshDisable() =  unitSetting.arEnable < 4

    /**
     * Turns off the shared queue, then schedules a load one second later.
     */
    fun clickStart() {
        if (refreshDisable()) {
            RXLogUtil.d("click start disable")
            return
        }
        stop()
        getEngineQueue()
            .go()
            .onDelayed(1000) { _, _ ->
                load()
            }
    }

    /**
     * Turns off the old timeout before arming a new one, then sets state 3 so the timeout check
     * sees an unfinished load.
     */
    override fun load() {
        super.load()
        timeoutQueue.off()
        goTimeOut()
        requestId = generateRequestId()
        super.changeLoadState(3)
        requestFromServer()
        RXLogUtil.d("$typeName refresh engine load")
        sendAdEvent(
            "rx_%s_auto_load".format(typeName),
            unitId,
            curOffer.templateId,
            curOffer.offerId,
            requestId,
            RequestTimesRepository.getHistoryTimes(unitId),
            mutableMapOf<String, Any>().apply { put("retry_times", retryTimes) }
        )
    }

    @Throws(JSONException::class)
    fun notifyAutoShow(offer: OfferBase) {
        if (refreshDisable()) {
            RXLogUtil.d("notify auto show disable")
            return
        }
        RXLogUtil.d("on auto show")
        newOffer = false
        showStart()
        OfferResourceRepository.onOfferResourceShow(offer)

        sendAdEvent(
            "rx_%s_auto_show".format(typeName),
            unitId,
            curOffer.templateId,
            curOffer.offerId,
            requestId,
            RequestTimesRepository.getHistoryTimes(unitId)
        )
    }

    /**
     * Reached from the timeout and from onRequestFail.
     */
    fun notifyRequestFailure(error: RXError) {
        timeoutQueue.off()
        changeLoadState(2)
        RXLogUtil.d("on refresh engine request fail $error")
        RXLogUtil.d("retry times is $retryTimes")
        // Delays grow by one second per attempt: retryTimes 0, 1 and 2 give waits of 1, 2 and 3
        // seconds. At 3 no reload is scheduled until a show or click starts one.
        if (retryTimes < 3) {
            RXLogUtil.d("delay ${retryTimes + 1}s to reload")
            getEngineQueue().go().onDelayed((retryTimes + 1) * 1000L) { _, _ ->
                RXLogUtil.d("now to reload")
                load()
            }
            retryTimes++
        } else {
            RXLogUtil.d("greater than max retry times, cancel")
        }
        sendAdEvent(
            "rx_%s_auto_load_fail".format(typeName),
            unitId,
            curOffer.templateId,
            curOffer.offerId,
            requestId,
            RequestTimesRepository.getHistoryTimes(unitId),
            error.msg
        )
    }

    /**
     * Resetting retryTimes gives the next run of failures the full three retries again.
     */
    fun notifyRequestSuccess() {
        timeoutQueue.off()
        changeLoadState(1)
        retryTimes = 0
        newOffer = true
        sendAdEvent(
            "rx_%s_auto_load_success".format(typeName),
            unitId,
            curOffer.templateId,
            curOffer.offerId,
            requestId,
            RequestTimesRepository.getHistoryTimes(unitId)
        )
    }

    override fun onRequestFail(what: String, error: RXError) {
        notifyRequestFailure(error)
    }

    /**
     * Releases the shared per-unit queue and drops a pending timeout.
     */
    open fun release() {
        timeoutQueue.off()
        val key = engineKey()
        if(engineQueues.containsKey(key)) {
            engineQueues[key]!!.release()
            engineQueues.remove(key)
        }
    }

    /**
     * After a show, schedules the next load arEnable seconds later; with arEnable 10 that is 10000
     * ms.
     */
    fun showStart() {
        if (refreshDisable()) {
            RXLogUtil.d("show start disable")
            return
        }
        stop()
        getEngineQueue()
            .go()
            .onDelayed(unitSetting.arEnable * 1000L) { _, _ ->
                load()
            }
    }

    /**
     * Acts only on the shared per-unit queue, not on timeoutQueue, so the timeout of a running
     * load stays armed.
     */
    fun stop() {
        getEngineQueue()
            .off()
    }

}
