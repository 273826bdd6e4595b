/*
 * Gives each RXSdkAd loader shown here an empty body. Because the class is open, a subclass can
 * override only the ad formats it supports and inherit no-ops for the rest. Until a method is
 * overridden, nothing loads and no listener is ever called.
 */
package com.alrebex.out

import android.content.Context

open class RXSdkAdWrapper : RXSdkAd {

    override fun loadBanner(
        context: Context,
        unitId: String,
        adListener: RXSdkAd.RXBannerAdListener
    ) { }

    /**
     * The price overloads are empty like the rest, so a caller waiting on adListener gets no
     * callback.
     */
    override fun loadBanner(
        context: Context,
        unitId: String,
        price: Double,
        adListener: RXSdkAd.RXBannerAdListener
    ) { }

    override fun loadFlowIcon(unitId: String, adListener: RXSdkAd.RXFlowIconAdListener) { }

    override fun loadInterstitial(
        unitId: String,
        adListener: RXSdkAd.RXInterstitialAdListener
    ) { }

    override fun loadInterstitial(
        unitId: String,
        price: Double,
        adListener: RXSdkAd.RXInterstitialAdListener
    ) { }

    override fun loadNative(
        context: Context,
        unitId: String,
        count: Int,
        adListener: RXSdkAd.RXNativeAdListener
    ) { }

    override fun loadNative(
        context: Context,
        unitId: String,
        count: Int,
        price: Double,
        adListener: RXSdkAd.RXNativeAdListener
    ) { }

    override fun loadNativeIcon(unitId: String, adListener: RXSdkAd.RXNativeIconAdListener) { }

    /**
     * The OW loaders take their own listener types and are likewise empty.
     */
    override fun loadOWFlowIcon(
        unitId: String,
        adListener: RXSdkAd.RXOWFlowIconAdListener
    ) { }

    override fun loadOWNative(
        context: Context,
        unitId: String,
        count: Int,
        adListener: RXSdkAd.RXOWNativeAdListener
    ) { }

    override fun loadOWNativeIcon(
        unitId: String,
        adListener: RXSdkAd.RXOWNativeIconAdListener
    ) { }

    override fun loadRewardVideo(
        unitId: String,
        adListener: RXSdkAd.RXRewardVideoAdListener
    ) { }

    override fun loadRewardVideo(
        unitId: String,
        price: Double,
        adListener: RXSdkAd.RXRewardVideoAdListener
    ) { }

    /**
     * tolerateTimeout is accepted but unused here, so a caller gets no splash callback, not even
     * after that timeout.
     */
    override fun loadSplash(
        unitId: String,
        tolerateTimeout: Int,
        adListener: RXSdkAd.RXSplashAdListener
    ) { }

    override fun loadSplash(
        unitId: String,
        tolerateTimeout: Int,
        price: Double,
        adListener: RXSdkAd.RXSplashAdListener
    ) { }

}
