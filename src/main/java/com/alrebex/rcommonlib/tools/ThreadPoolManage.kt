/*
 * Runs blocks on the main thread through a main-looper Handler, or on a cached pool of daemon
 * threads named rx-sub.
 */
package com.alrebex.rcommonlib.tools

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

object ThreadPoolManage {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val pool = Executors.newCachedThreadPool { r -> Thread(r, "rx-sub").apply { isDaemon = true } }

    fun runOnUiThread(block: () -> Unit) = runOnUiThread(block, 0L)

    fun runOnUiThread(block: () -> Unit, delay: Long) {
        // With no delay on the main thread, the block runs at once in the caller's frame.
        // Otherwise it is posted, even when called from the main thread.
        if (delay <= 0L && Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.postDelayed(block, delay)
    }

    fun runOnSubThread(block: () -> Unit) {
        pool.execute(block)
    }
}
