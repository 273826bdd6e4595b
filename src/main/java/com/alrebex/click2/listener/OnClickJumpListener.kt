/*
 * Follows a click through onStart, then the outcome of the click jump, then the outcome of the
 * jump to the target. Only onClickJumpFailure may receive a null result.
 */
package com.alrebex.click2.listener

import com.alrebex.click2.bean.ClickableInfo

interface OnClickJumpListener {
    fun onStart(clickInfo: ClickableInfo)
    fun onClickJumpSuccess(clickInfo: ClickableInfo, clickResult: ClickableInfo.ClickResult)
    fun onClickJumpFailure(clickInfo: ClickableInfo, clickResult: ClickableInfo.ClickResult?)
    fun onJump2TargetSuccess(clickInfo: ClickableInfo, clickResult: ClickableInfo.ClickResult)
    fun onJump2TargetFailure(clickInfo: ClickableInfo, clickResult: ClickableInfo.ClickResult)
}
