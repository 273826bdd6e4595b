/*
 * Drives a refresh through the base load controller: start() schedules load() on the unit's
 * RQueue, and load() leads to onOWSettingLoadSuccess, which opens a request in state 3 with a 5 s
 * timeout. A subclass must call notifyRequestSuccess once it has the new offer, since
 * onRequestSuccess here does nothing. A failed answer and the timeout both go to
 * notifyRequestFailure, which may reschedule load(). Every step is reported through sendAdEvent.
 */
package com.alrebex.ow.core.base

import com.alrebex.RXError
import com.alrebex.cache.database.entity.OfferBase
import com.alrebex.rcommonlib.tools.rqueue.RQueue
import com.alrebex.tools.eventagent.sendAdEvent

/**
 * Refreshes a shown offer-wall ad: arEnable seconds after start() a new offer is requested
 * (off when arEnable < 4); a failed request is retried after 1, 2 and 3 s, a request unanswered
 * after 5 s fails.
 */
open class BaseOWRefreshEngine<T : OfferBase>(
    var curOffer: T,
    callback: (T) -> Unit
) : BaseOWLoadController(curOffer.unitId) {

    var offerCallback: ((T) -> Unit)? = callback
    var requestId: String = ""
    private val unitId = curOffer.unitId
    private var retryTimes = 0
    private val queue = RQueue.queue("ow_r_$unitId")

    override fun getAdType(): Int = 16

    private fun typeEvent(suffix: String) = "rx_ow_native_auto_$suffix"

    private fun refreshDisable() = getUnitSetting().arEnable < 4

    fun start() {
        if (refreshDisable()) return
        stop()
        queue.go().onDelayed(getUnitSetting().arEnable * 1000L) { _, _ -> load() }
    }

    fun stop() {
        queue.off()
    }

    override fun onOWSettingLoadSuccess() {
        requestId = generateRequestId()
        changeLoadState(3)
        beginTimeout(5000L)
        requestFromServer(requestId)
        sendAdEvent(typeEvent("load"), unitId, curOffer.templateId, curOffer.offerId, requestId, retryTimes)
    }

    override fun onTimeout() {
        // Only a still-pending request fails here, so a timeout firing after an answer is ignored.
        if (loadState == 3) notifyRequestFailure(RXError.AD_LOAD_TIMEOUT)
    }

    override fun onRequestSuccess(requestId: String, json: String) {}

    override fun onRequestFail(requestId: String, error: RXError) {
        if (loadState == 3) notifyRequestFailure(error)
    }

    fun notifyRequestSuccess() {
        cancelTimeout()
        changeLoadState(1)
        retryTimes = 0
        sendAdEvent(typeEvent("load_success"), unitId, curOffer.templateId, curOffer.offerId, requestId, 0)
    }

    fun notifyRequestFailure(error: RXError) {
        cancelTimeout()
        changeLoadState(2)
        // After a first failure retryTimes becomes 1 and load() runs 1000 ms later, then 2000 and
        // 3000; a fourth failure schedules nothing until notifyRequestSuccess resets the count.
        if (retryTimes < 3) {
            retryTimes++
            queue.go().onDelayed(retryTimes * 1000L) { _, _ -> load() }
        }
        sendAdEvent(typeEvent("load_fail"), unitId, curOffer.templateId, curOffer.offerId, requestId, retryTimes, error.msg)
    }
}
