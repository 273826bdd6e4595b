/*
 * Passes a click to onSingleClick only when at least interval ms of elapsedRealtime have passed
 * since the last passed click; the first click always passes.
 */
package com.alrebex.ow.tools

import android.os.SystemClock
import android.view.View

/** Lets through one click per interval (ms). */
abstract class OnSingleClickListener(private val interval: Long) : View.OnClickListener {
    private var last = 0L

    abstract fun onSingleClick(view: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= interval) {
            last = now
            onSingleClick(v)
        }
    }
}
