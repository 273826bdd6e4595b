/*
 * Maps a numeric link type to a click handler and passes the same unit id and listeners to every
 * handler it builds.
 */
package com.alrebex.click2.handler

import com.alrebex.click2.listener.OnClickJumpListener
import com.alrebex.click2.listener.OnJSInterfaceListener

class ClickHandlerFactory(
    private val unitId:String,
    private val listener: OnClickJumpListener? = null,
    private val jsListener: OnJSInterfaceListener? = null
) {

    fun createHandler(linkType: Int):ClickHandler {

        // Type 4 and any unlisted value, such as 1 or 5, give a BrowserClickHandler. Type 0 gives
        // a DefaultClickHandler, which wraps a browser handler itself.
        return when (linkType) {
            0 -> createDefaultHandler()
            4 -> BrowserClickHandler(unitId,listener,jsListener)
            2 -> GooglePlayClickHandler(unitId,listener,jsListener)
            3 -> DownloadClickHandler(unitId,listener,jsListener)
            8 -> SpecialClickHandler(unitId,listener,jsListener)
            else -> BrowserClickHandler(unitId,listener,jsListener)
        }
    }

    fun createDefaultHandler():ClickHandler {
        return DefaultClickHandler(unitId,listener,jsListener)
    }
}
