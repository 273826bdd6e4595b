/*
 * Contract for click handlers: doClick takes needToJump, true by default, to ask for a jump after
 * the click, and jump opens the target by itself.
 */
package com.alrebex.click2.handler

import com.alrebex.click2.ClickException
import com.alrebex.click2.ClickJumpException
import com.alrebex.click2.bean.ClickableInfo

interface ClickHandler {
    @Throws(ClickJumpException::class)
    fun jump(clickInfo: ClickableInfo)
    @Throws(ClickException::class)
    fun doClick(clickInfo: ClickableInfo,needToJump: Boolean = true)
}
