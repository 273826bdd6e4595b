/*
 * Handles link type 8. performClickJump does no work and completes with true. performJump hands
 * the target URL to AppStoreUtils.openBrowserUrl on the application context and completes with
 * whether that call reported success.
 */
package com.alrebex.click2.handler

import com.alrebex.RContext
import com.alrebex.click2.bean.ClickableInfo
import com.alrebex.click2.listener.OnClickJumpListener
import com.alrebex.click2.listener.OnJSInterfaceListener
import com.alrebex.tools.AppStoreUtils

/** Link type 8: the click url is a deep link, opened by whatever app takes it. */
class SpecialClickHandler(
    unitId: String,
    listener: OnClickJumpListener? = null,
    jsListener: OnJSInterfaceListener? = null
) : AbstractClickHandler(unitId, listener, jsListener) {

    override fun performClickJump(
        clickInfo: ClickableInfo,
        clickResult: ClickableInfo.ClickResult,
        needToJump: Boolean,
        doComplete: (Boolean) -> Unit
    ) {
        doComplete.invoke(true)
    }

    override fun performJump(
        clickInfo: ClickableInfo,
        clickResult: ClickableInfo.ClickResult,
        doComplete: (Boolean) -> Unit
    ) {
        // opened is read right after openBrowserUrl returns, so it is true only if onSucceed ran
        // during that call. A callback that arrives later cannot change what doComplete received.
        var opened = false
        AppStoreUtils.openBrowserUrl(RContext.getInstance().context, clickResult.targetUrl,
            object : AppStoreUtils.BrowserOpenListener {
                override fun onStart() {}
                override fun onSucceed() { opened = true }
                override fun onFailed(error: String) {}
            })
        doComplete.invoke(opened)
    }
}
