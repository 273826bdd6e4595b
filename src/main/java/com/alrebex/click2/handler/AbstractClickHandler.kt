/*
 * Runs a click in two stages, a click step and a jump step, which subclasses supply through
 * performClickJump and performJump, and reports each outcome to the optional OnClickJumpListener.
 * doClick first reports onStart and then runs the click step. That step's completion callback
 * reports success or failure and, when needToJump and shouldJump() both hold, calls jump on the
 * same instance. Both stages share one ClickResult built from the ad's click URL, so jump sees
 * whatever the click step stored in it.
 */
package com.alrebex.click2.handler

import com.alrebex.click2.ClickException
import com.alrebex.click2.ClickJumpException
import com.alrebex.click2.bean.ClickableInfo
import com.alrebex.click2.listener.OnClickJumpListener
import com.alrebex.click2.listener.OnJSInterfaceListener

abstract class AbstractClickHandler(
    private val unitId:String,
    private val listener: OnClickJumpListener? = null,
    private val jsListener: OnJSInterfaceListener? = null
) : ClickHandler {

    /**
     * Built on the first doClick or jump and then kept, so later calls with another ClickableInfo
     * still reuse the first URL.
     */
    private var clickResult: ClickableInfo.ClickResult? = null

    open fun shouldJump():Boolean {
        return true
    }

    @Throws(ClickException::class)
    override fun doClick(clickInfo: ClickableInfo, needToJump:Boolean) {
        // The !! throws NullPointerException when adInfo is null, before onStart is reported.
        clickResult = clickResult ?: ClickableInfo.ClickResult(clickInfo.adInfo!!.clickJumpUrl)
        listener?.onStart(clickInfo)
        val result = clickResult!!
        performClickJump(clickInfo, result, needToJump) { success ->
            if (success) {
                listener?.onClickJumpSuccess(clickInfo, result)
            } else {
                listener?.onClickJumpFailure(clickInfo,result)
            }
            // The jump follows whether the click step succeeded or failed.
            if (needToJump && shouldJump()) {
                jump(clickInfo)
            }
        }
    }

    @Throws(ClickJumpException::class)
    override fun jump(clickInfo: ClickableInfo) {
        clickResult = clickResult ?: ClickableInfo.ClickResult(clickInfo.adInfo!!.clickJumpUrl)
        val result = clickResult!!
        performJump(clickInfo,result) { success ->
            if (success) {
                listener?.onJump2TargetSuccess(clickInfo,result)
            } else {
                listener?.onJump2TargetFailure(clickInfo,result)
            }
        }
    }

    @Throws(ClickException::class)
    abstract fun performClickJump(
        clickInfo: ClickableInfo,
        clickResult: ClickableInfo.ClickResult,
        needToJump: Boolean,
        doComplete: (Boolean) -> Unit)

    @Throws(ClickJumpException::class)
    abstract fun performJump(
        clickInfo: ClickableInfo,
        clickResult: ClickableInfo.ClickResult,
        doComplete: (Boolean) -> Unit
    )
}
