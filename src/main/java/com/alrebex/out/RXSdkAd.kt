/*
 * Declares the SDK's ad loading calls, one or two per ad type; most types have a second overload
 * that takes a price Double as well. Each call takes a listener type of its own, nested here. All
 * but the offer-wall native listener declare no methods; that one reports the RXAdInfo together
 * with either the loaded RXOWNativeAd list or a list of RXError.
 */
package com.alrebex.out

import android.content.Context
import com.alrebex.RXError
import com.alrebex.out.ow.nativead.RXOWNativeAd

/** The SDK's ad loading API, one load call per ad type. */
interface RXSdkAd {
    fun loadBanner(context: Context, unitId: String, adListener: RXBannerAdListener)
    fun loadBanner(context: Context, unitId: String, price: Double, adListener: RXBannerAdListener)
    fun loadFlowIcon(unitId: String, adListener: RXFlowIconAdListener)
    fun loadInterstitial(unitId: String, adListener: RXInterstitialAdListener)
    fun loadInterstitial(unitId: String, price: Double, adListener: RXInterstitialAdListener)
    fun loadNative(context: Context, unitId: String, count: Int, adListener: RXNativeAdListener)
    fun loadNative(context: Context, unitId: String, count: Int, price: Double, adListener: RXNativeAdListener)
    fun loadNativeIcon(unitId: String, adListener: RXNativeIconAdListener)
    fun loadOWFlowIcon(unitId: String, adListener: RXOWFlowIconAdListener)
    fun loadOWNative(context: Context, unitId: String, count: Int, adListener: RXOWNativeAdListener)
    fun loadOWNativeIcon(unitId: String, adListener: RXOWNativeIconAdListener)
    fun loadRewardVideo(unitId: String, adListener: RXRewardVideoAdListener)
    fun loadRewardVideo(unitId: String, price: Double, adListener: RXRewardVideoAdListener)
    fun loadSplash(unitId: String, tolerateTimeout: Int, adListener: RXSplashAdListener)
    fun loadSplash(unitId: String, tolerateTimeout: Int, price: Double, adListener: RXSplashAdListener)

    /**
     * These listener types declare no methods, so this interface alone gives no callback shape for
     * them.
     */
    interface RXBannerAdListener
    interface RXFlowIconAdListener
    interface RXInterstitialAdListener
    interface RXNativeAdListener
    interface RXNativeIconAdListener
    interface RXOWFlowIconAdListener
    interface RXOWNativeIconAdListener
    interface RXRewardVideoAdListener
    interface RXSplashAdListener

    /**
     * The only listener here with methods: success brings every loaded ad at once, and failure a
     * list of errors rather than one.
     */
    interface RXOWNativeAdListener {
        fun success(adInfo: RXAdInfo, ads: List<RXOWNativeAd>)
        fun failure(adInfo: RXAdInfo, errors: List<RXError>)
    }
}
