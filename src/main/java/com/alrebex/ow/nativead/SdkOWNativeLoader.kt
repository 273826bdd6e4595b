/*
 * Loads native offers on request: each loadOWNative call builds a new NativeAdLoadController for
 * the unit and listener, sets how many offers to request, then starts the load.
 */
package com.alrebex.ow.nativead

import android.content.Context
import com.alrebex.out.RXSdkAd
import com.alrebex.out.RXSdkAdWrapper

internal class SdkOWNativeLoader : RXSdkAdWrapper() {

    override fun loadOWNative(
        context: Context,
        unitId: String, offerNum: Int,
        adListener: RXSdkAd.RXOWNativeAdListener
    ) {
        NativeAdLoadController(
            context,
            unitId,
            adListener
        ).setRequestCount(offerNum).load()
    }
}
