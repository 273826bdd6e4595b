/*
 * Forwards both calls unchanged to a handler built through ClickHandlerFactory with link type 4.
 * It therefore behaves as a BrowserClickHandler with the same unit id and listeners.
 */
package com.alrebex.click2.handler

import com.alrebex.click2.ClickException
import com.alrebex.click2.ClickJumpException
import com.alrebex.click2.bean.ClickableInfo
import com.alrebex.click2.listener.OnClickJumpListener
import com.alrebex.click2.listener.OnJSInterfaceListener

class DefaultClickHandler(
    unitId:String,
    listener: OnClickJumpListener? = null,
    jsListener: OnJSInterfaceListener? = null
):ClickHandler {

    // the default handler delegates to the browser handler
    private val handler:ClickHandler = ClickHandlerFactory(unitId,listener,jsListener).createHandler(4)

    @Throws(ClickJumpException::class)
    override fun jump(clickInfo: ClickableInfo) {
        handler.jump(clickInfo)
    }

    /**
     * needToJump is passed through as given, so a caller can still suppress the jump.
     */
    @Throws(ClickException::class)
    override fun doClick(clickInfo: ClickableInfo, needToJump: Boolean) {
        handler.doClick(clickInfo,needToJump)
    }
}
