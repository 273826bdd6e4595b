package com.alrebex.rcommonlib.tools.rqueue

import android.os.Bundle
import android.os.Handler
import android.os.Looper

/**
 * A named queue of delayed work on the main thread: go().onDelayed(ms, doable) schedules,
 * off() drops what is pending, release() also forgets the queue's name.
 */
class RQueue private constructor(private val key: String) {

    private val handler = Handler(Looper.getMainLooper())
    private val data = Bundle()

    companion object {
        private val queues = HashMap<String, RQueue>()

        @JvmStatic
        @Synchronized
        fun queue(key: String): RQueue = queues.getOrPut(key) { RQueue(key) }
    }

    fun go() = this

    fun onDelayed(delayMs: Long, doable: Doable): RQueue {
        handler.postDelayed({ doable.doing(this, data) }, delayMs)
        return this
    }

    fun onDelayed(delayMs: Int, doable: Doable) = onDelayed(delayMs.toLong(), doable)

    fun off() {
        handler.removeCallbacksAndMessages(null)
    }

    fun release() {
        off()
        synchronized(RQueue::class.java) { queues.remove(key) }
    }
}
