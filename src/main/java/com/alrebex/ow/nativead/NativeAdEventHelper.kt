/*
 * Forwards a native offer-wall ad's lifecycle events to an optional RXOWNativeEventListener and
 * carries out the side effects tied to each event. A show notifies the listener, sends the
 * impression event and pings the impression URL, then deletes the offer from OWNativeRepository. A
 * click opens the offer wall with a config built from the offer, then notifies the listener and
 * tracks the click. Close and render callbacks only forward to the listener, and they do nothing
 * until setListener has been called.
 */
package com.alrebex.ow.nativead

import android.view.View

import com.alrebex.RContext
import com.alrebex.RXError
import com.alrebex.RXSDK
import com.alrebex.cache.database.entity.OfferOWNative
import com.alrebex.cache.database.repository.OWNativeRepository
import com.alrebex.cache.database.repository.OWSettingRepository
import com.alrebex.out.RXAdInfo
import com.alrebex.out.ow.nativead.RXOWNativeEventListener
import com.alrebex.ow.api.TCESZZCaller
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.track.sendOWAdEvent
import com.alrebex.utils.TrackUtil

class NativeAdEventHelper(private val requestId: String) {

    private var listener: RXOWNativeEventListener? = null

    fun setListener(pListener: RXOWNativeEventListener) {
        this.listener = pListener
    }

    fun onOfferPrepared(pOfferOWNative: OfferOWNative) {
    }

    fun notifyAdShow(pOfferOWNative: OfferOWNative, pAdInfo: RXAdInfo) {
        // The listener is told first and tracking runs next. Only then is the stored offer deleted
        // by uniqueId from the same repository that NativeAdLoadController reads cached offers
        // from.
        listener?.onAdShow(pAdInfo)
        trackImpression(pOfferOWNative)
        deleteOffer(pOfferOWNative)
    }

    fun handleAdClick(pOfferOWNative: OfferOWNative, pAdInfo: RXAdInfo) {

        // The offer wall starts before the listener hears of the click. Its config carries the
        // offer's unit, creative, wall impression URL and extra params, plus the unit's stored
        // setting.
        TCESZZCaller.getInstance()
            .startOfferWall(  RContext.getInstance().activity, OWConfig(
                RXSDK.appID,
                pOfferOWNative.unitId,
                16,
                pOfferOWNative.imageCrid,
                pOfferOWNative.offerWallImpressionUrl,
                pOfferOWNative.appendParams,
                OWSettingRepository.getSettingByUnitId()
            ))

        listener?.onAdClick(pAdInfo)
        trackClick(pOfferOWNative)
    }

    fun notifyAdClose(pOfferOWNative: OfferOWNative, pAdInfo: RXAdInfo) {
        listener?.onAdClose(pAdInfo)
    }

    fun notifyOfferRenderFail(pOfferOWNative: OfferOWNative, pAdInfo: RXAdInfo, pError: RXError) {
        listener?.onRenderFail(pAdInfo, pError)
    }

    fun notifyRenderFail(pAdInfo: RXAdInfo, pError: RXError) {
        listener?.onRenderFail(pAdInfo, pError)
    }

    fun notifyRenderSuccess(pOfferOWNative: OfferOWNative, pView: View) {
        listener?.onRenderSuccess(pView)
    }

    private fun trackImpression(offer: OfferOWNative) {
        sendOWAdEvent("ow_unit_impression", offer.unitId, offer.imageCrid)
        TrackUtil.trackUrl(offer.unitImpressionUrl)
    }

    private fun trackClick(offer: OfferOWNative) {
        sendOWAdEvent("ow_unit_click", offer.unitId, offer.imageCrid)
        TrackUtil.trackUrl(offer.unitNoticeUrl)
    }

    private fun deleteOffer(offer: OfferOWNative) {
        OWNativeRepository.deleteNativeByUniqueId(offer.uniqueId)
    }
}
