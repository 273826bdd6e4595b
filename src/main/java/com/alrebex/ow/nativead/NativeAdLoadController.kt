/*
 * Loads one or more native offer-wall ads for a unit and reports them either as a batch of
 * OWRXNativeView objects or as a list of errors. After settings load, onOWSettingLoadSuccess
 * checks SDK and user state, marks the load as running (state 3) and starts a 10 s timeout. It
 * then fills the batch from valid cached offers and asks the server for the rest. Each server
 * reply counts down pendingCount. The batch ends when that count reaches zero, on a request
 * failure, or on timeout, and timedOut stops late replies from reporting a second time.
 */
package com.alrebex.ow.nativead

import android.content.Context

import com.alrebex.RXError
import com.alrebex.RXSDK
import com.alrebex.cache.database.entity.OfferOWNative
import com.alrebex.cache.database.repository.OWNativeRepository
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXSdkAd
import com.alrebex.ow.api.TCESZZCaller
import com.alrebex.ow.core.base.BaseOWLoadController

import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject

class NativeAdLoadController(
    mContext: Context,
    mUnitId: String,
    mLoadListener: RXSdkAd.RXOWNativeAdListener
) : BaseOWLoadController(mUnitId) {

    private val context = mContext
    private val unitId = mUnitId

    private val loadListener = mLoadListener
    /**
     * Set by onTimeout, so replies that arrive afterwards neither add views nor notify the
     * listener again.
     */
    private val timedOut = AtomicBoolean(false)

    /**
     * A single RXAdInfo for the unit, created on first use and passed to every success and failure
     * callback.
     */
    private val adInfo by lazy {
        RXAdInfo(unitId)
    }

    private var requestIds = mutableListOf<String>()
    private var nativeViews = mutableListOf<OWRXNativeView>()
    /**
     * Number of ads per load, set through setRequestCount; each ad gets its own request id by
     * index.
     */
    private var requestCount = 1
    /**
     * Server requests still outstanding; the batch completes when onOneRequestDone brings this to
     * zero.
     */
    private var pendingCount = 0
    private var errors = mutableListOf<RXError>()

    override fun getAdType(): Int = 16

    override fun onOWSettingLoadSuccess() {
        // A new load takes fresh lists, so the ones handed to the listener before stay as they were.
        if (loadState != 3) {
            requestIds = mutableListOf()
            nativeViews = mutableListOf()
            errors = mutableListOf()
            timedOut.set(false)
        }
        repeat(requestCount) { requestIds.add(generateRequestId()) }

        if (!RXSDK.isInitialized()) {
            changeLoadState(2)
            repeat(requestCount) { i -> recordError(RXError.NOT_INITIALIZED, requestIds[i]) }
            loadListener.failure(adInfo, errors)
            return
        }
        if (TCESZZCaller.getInstance().userId.isEmpty()) {
            changeLoadState(2)
            repeat(requestCount) { i -> recordError(RXError.OW_USER_ID_IS_NULL, requestIds[i]) }
            loadListener.failure(adInfo, errors)
            return
        }
        // State 3 is set below for a running load. A second call during a load fails rather than
        // starting overlapping requests, and the running load keeps its state.
        if (loadState == 3) {
            repeat(requestCount) { i -> recordError(RXError.AD_REQUESTING, requestIds[i]) }
            loadListener.failure(adInfo, errors)
            return
        }

        changeLoadState(3)
        beginTimeout(10000L)

        val cached = getCachedOffers()
        if (cached != null) {
            // Example: requestCount 3 with one valid cached offer gives one view under
            // requestIds[0], pendingCount 2, and server requests for requestIds[1] and
            // requestIds[2]. With requestCount 0 and a non-null cache, the size check passes and
            // success is reported with an empty list.
            cached.filter { it.isCacheValid(getUnitSetting().adCacheTime) }.also { cacheOK ->
                if (cacheOK.size >= requestCount) {
                    repeat(requestCount) { i ->
                        nativeViews.add(OWRXNativeView(requestIds[i], cacheOK[i], context))
                    }
                    cancelTimeout()
                    notifySuccess()
                    return
                } else {
                    cacheOK.forEachIndexed { i, offer ->
                        nativeViews.add(OWRXNativeView(requestIds[i], offer, context))
                    }
                    pendingCount = requestCount - cacheOK.size
                    repeat(requestCount - cacheOK.size) { i ->
                        requestFromServer(requestIds[cacheOK.size + i])
                    }
                }
            }
        } else {
            pendingCount = requestCount
            repeat(requestCount) { i -> requestFromServer(requestIds[i]) }
        }

        super.changeLoadState(3)
    }

    override fun onRequestSuccess(requestId: String, json: String) {
        val jsonObj = JSONObject(json)
        // The stored offer's id joins the unit id, the server's offer id and the current time.
        val offerNative = OfferOWNative(unitId + jsonObj.optString("id") + System.currentTimeMillis())
        offerNative.parseJson(unitId, jsonObj)
        offerNative.unitId = unitId
        offerNative.requestId = requestId

        if (offerNative.isParamsValid) {
            // A valid offer is saved even after a timeout, but it joins the batch only while the
            // load has not timed out.
            OWNativeRepository.updateOrAddNative(offerNative)
            if (!timedOut.get()) {
                nativeViews.add(OWRXNativeView(requestId, offerNative, context))
            }
        } else {
            recordError(RXError.AD_ERROR_OFFER, requestId)
        }
        onOneRequestDone()
    }

    override fun onRequestFail(requestId: String, error: RXError) {
        if (error == RXError.OW_REQUEST_FAILED) {
            // The first such error ends the load. Later ones and the timeout report nothing more.
            if (loadState != 3) return
            cancelTimeout()
            changeLoadState(2)
            // Adds requestCount copies of the error, all under this request's id, before failing
            // the whole load.
            repeat(requestCount) { recordError(RXError.OW_REQUEST_FAILED, requestId) }
            loadListener.failure(adInfo, errors)
        } else {
            recordError(error, requestId)
            onOneRequestDone()
        }
    }

    override fun onTimeout() {
        timedOut.set(true)
        // Each request still without a view gets a timeout error; if some views did arrive, the
        // partial batch is reported as success.
        requestIds.forEach {rId->
            if (nativeViews.any { it.getRequestId() == rId }) {
                return@forEach
            }
            recordError(RXError.AD_LOAD_TIMEOUT, rId, isTimeout = true)
        }
        if (nativeViews.isNotEmpty()) {
            notifySuccess()
        } else {
            changeLoadState(2)
            loadListener.failure(adInfo, errors)
        }
    }

    /**
     * Takes effect at the next onOWSettingLoadSuccess and returns this controller so calls can be
     * chained.
     */
    fun setRequestCount(count: Int = 1): NativeAdLoadController {
        requestCount = count
        return this
    }

    private fun onOneRequestDone() {
        pendingCount--
        if (pendingCount == 0) {
            cancelTimeout()
            // After a timeout the listener has already been told, so reaching zero here only
            // cancels the timeout.
            if (!timedOut.get()) {
                if (nativeViews.isNotEmpty()) {
                    notifySuccess()
                } else {
                    changeLoadState(2)
                    loadListener.failure(adInfo, errors)
                }
            }
        }
    }

    private fun getCachedOffers(): List<OfferOWNative>? {
        var offers = OWNativeRepository.getNativeByUnitId(unitId)
        if (offers != null) {
            return offers
        }
        return null
    }

    private fun recordError(error: RXError, requestId: String, isTimeout: Boolean = false) {
        errors.add(error)
    }

    private fun notifySuccess() {
        changeLoadState(1)
        loadListener.success(adInfo, nativeViews)
    }
}
