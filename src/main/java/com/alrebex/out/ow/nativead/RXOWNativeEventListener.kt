/*
 * One offer-wall native ad's events: show, click, close, and render ending in a view or error.
 */
package com.alrebex.out.ow.nativead

import android.view.View
import com.alrebex.RXError
import com.alrebex.out.RXAdInfo

interface RXOWNativeEventListener {
    fun onAdShow(adInfo: RXAdInfo)
    fun onAdClick(adInfo: RXAdInfo)
    fun onAdClose(adInfo: RXAdInfo)
    fun onRenderFail(adInfo: RXAdInfo, error: RXError)
    fun onRenderSuccess(view: View)
}
