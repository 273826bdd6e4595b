/*
 * An offer-wall native ad: render it and set its event listener.
 */
package com.alrebex.out.ow.nativead

interface RXOWNativeAd {
    fun render()
    fun setRXOWNativeListener(pRXNativeEventListener: RXOWNativeEventListener)
}
