/*
 * Opens the ad's target URL in a browser. The click step does no work and reports success at once,
 * and the jump step passes the URL to AppStoreUtils.openBrowserUrl. BrowserOpenCallback turns the
 * browser listener's success and failure calls into the boolean that the base class maps to
 * listener events.
 */
package com.alrebex.click2.handler

import com.alrebex.click2.bean.ClickableInfo
import com.alrebex.click2.listener.OnClickJumpListener
import com.alrebex.click2.listener.OnJSInterfaceListener
import com.alrebex.tools.AppStoreUtils

class BrowserClickHandler(
    private val unitId:String,
    private val listener: OnClickJumpListener? = null,
    private val jsListener: OnJSInterfaceListener? = null
) : AbstractClickHandler(unitId,listener,jsListener) {

    override fun performClickJump(
        clickInfo: ClickableInfo,
        clickResult: ClickableInfo.ClickResult,
        needToJump: Boolean,
        doComplete: (Boolean) -> Unit
    ) {
        // Reporting success right away lets doClick move straight to the jump when one is
        // requested.
        doComplete.invoke(true)
    }

    override fun performJump(
        clickInfo: ClickableInfo,
        clickResult: ClickableInfo.ClickResult,
        doComplete: (Boolean) -> Unit
    ) {
        AppStoreUtils.openBrowserUrl(clickInfo.applicationContext,clickResult.targetUrl,BrowserOpenCallback(doComplete))
    }

    class BrowserOpenCallback(private val doComplete: (Boolean) -> Unit) : AppStoreUtils.BrowserOpenListener {
        /**
         * Left empty, so only onSucceed or onFailed completes the jump.
         */
        override fun onStart() {
        }

        override fun onSucceed() {
            doComplete.invoke(true)
        }

        /**
         * The error text is dropped, so the listener only learns that the jump failed.
         */
        override fun onFailed(error: String) {
            doComplete.invoke(false)
        }
    }
}
