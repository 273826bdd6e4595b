package com.alrebex.ow.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * A container that reports a pull down at the top of its content and a pull up at its end.
 * Mode: 0 neither, 1 pull down only, 2 pull up only, 3 both.
 */
class PullRefreshLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var listener: PullRefreshListener? = null
    private var mode = 0
    private var refreshing = false
    private var downY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop * 4

    fun setOnRefreshListener(listener: PullRefreshListener) {
        this.listener = listener
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun finishRefresh() {
        refreshing = false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> {
                if (refreshing) return false
                val dy = ev.y - downY
                if (dy > touchSlop && mode and 1 != 0 && !canScroll(this, -1)) {
                    refreshing = true
                    listener?.onPullDownRefresh()
                } else if (dy < -touchSlop && mode and 2 != 0 && !canScroll(this, 1)) {
                    refreshing = true
                    listener?.onPullUpRefresh()
                }
            }
        }
        return false
    }

    /** Whether any shown scrolling child can still scroll that way (-1 up, 1 down). */
    private fun canScroll(view: View, direction: Int): Boolean {
        if (view !== this && view.isShown && view.canScrollVertically(direction)) return true
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) if (canScroll(view.getChildAt(i), direction)) return true
        }
        return false
    }
}
