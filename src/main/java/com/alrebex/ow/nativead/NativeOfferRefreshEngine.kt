/*
 * Re-requests a native offer to replace the current one. A reply that parses into an offer with
 * valid params goes to the callback, becomes curOffer and is reported as success. Invalid params
 * report AD_ERROR_OFFER instead.
 */
package com.alrebex.ow.nativead

import com.alrebex.RXError
import com.alrebex.cache.database.entity.OfferOWNative
import com.alrebex.out.RXAdInfo
import com.alrebex.ow.core.base.BaseOWRefreshEngine

import org.json.JSONObject

class NativeOfferRefreshEngine(
    private val offer: OfferOWNative,
    private val adInfo: RXAdInfo,
    offerCallback: (OfferOWNative) -> Unit
) : BaseOWRefreshEngine<OfferOWNative>(offer, offerCallback) {

    override fun getAdType(): Int = 16

    override fun onRequestSuccess(what: String, json: String) {
        val jsonObj = JSONObject(json)
        // The replacement id is the unit id plus the current time, without the server offer id
        // that NativeAdLoadController includes.
        val newOffer = OfferOWNative( offer.unitId+ System.currentTimeMillis())

        newOffer.parseJson(adInfo.unitId, jsonObj)
        newOffer.unitId = offer.unitId
        newOffer.requestId = requestId
        if (newOffer.isParamsValid) {
            offerCallback?.invoke(newOffer)
            curOffer = newOffer
            notifyRequestSuccess()
        } else {
            notifyRequestFailure(RXError.AD_ERROR_OFFER)
        }
    }
}
