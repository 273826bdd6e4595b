/*
 * Reports list rows that stay at least 90% visible for three seconds. Each trackVisibleItems pass
 * calls onItemExposure for every bound visible row. For rows not yet recorded, it schedules an
 * ExposureTask on the Timer. When the task fires, it posts a Message to the main-looper handler,
 * which records the position and calls onItemCompleteExposure. reset cancels pending tasks and
 * forgets recorded positions. release also cancels the Timer, after which scheduleExposure throws
 * IllegalStateException.
 */
package com.alrebex.ow.core.manager

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.rcommonlib.utils.VisibleUtil
import java.util.Timer
import java.util.TimerTask

class ExposureTracker<T> {
    private var listener: ExposureListener<T>? = null
    /**
     * Every scheduled task stays here until cancelPending, reset or release clears the list,
     * including tasks that have already run.
     */
    private val items = ArrayList<ExposureTask<T>>()
    private val timer = Timer()
    private var enabled = true
    private val exposedPositions = LinkedHashSet<Int>()

    /**
     * Runs on the main thread, so positions are recorded and the listener is called there rather
     * than on the Timer thread.
     */
    private val handler = Handler(Looper.getMainLooper(), Handler.Callback {
        val pos = it.arg1
        val item = it.obj as T
        exposedPositions.add(pos)
        listener?.onItemCompleteExposure(pos, item)
        return@Callback true
    })

    class ExposureTask<T>(
        private val handler: Handler,
        private val item: T,
        private val position: Int
    ) : TimerTask() {

        // Runs on the Timer's background thread; cancelling the task after this point does not
        // recall a message already sent.
        override fun run() {
            var message  = Message.obtain()
            message.obj = item
            message.arg1 = position
            handler.sendMessage(message)
        }

    }

    @Synchronized
    fun reset() {
        cancelPending()
        exposedPositions.clear()
    }

    @Synchronized
    fun release() {
        for (item in items) {
            item.cancel()
        }
        timer.cancel()
        exposedPositions.clear()
        items.clear()
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setListener(listener: ExposureListener<T>) {
        this.listener = listener
    }

    fun trackVisibleItems(recyclerView: RecyclerView, pDataList: List<T>) {
        // Requires a LinearLayoutManager; any other layout manager throws ClassCastException here.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        for (i in layoutManager.findFirstVisibleItemPosition() ..
                layoutManager.findLastVisibleItemPosition()) {
            val holder = recyclerView.findViewHolderForAdapterPosition(i)
            holder?.let {
                val view = holder.itemView
                // Adapter positions are used as list indices, so pDataList must be ordered exactly
                // like the adapter.
                val item = pDataList[i]
                listener?.onItemExposure(i, item)
                // While disabled, already recorded positions are scheduled again as well.
                if (!enabled || !exposedPositions.contains(i)) {
                    if (VisibleUtil.isViewVisible(view, 0.9f)) {
                        scheduleExposure(handler, item, i)
                    }
                }
            }
        }
    }

    @Synchronized
    fun scheduleExposure(handler: Handler, item: T, position: Int) {
        val task = ExposureTask(handler, item, position)
        items.add(task)
        // The 3000 ms delay is how long a row waits before its completion is reported.
        timer.schedule(task, 3000)
    }

    @Synchronized
    fun cancelPending() {
        for (item in items) {
            item.cancel()
        }
        items.clear()
    }

    interface ExposureListener<T> {
        fun onItemCompleteExposure(position: Int, item: T)
        fun onItemExposure(position: Int, item: T)
    }
}
