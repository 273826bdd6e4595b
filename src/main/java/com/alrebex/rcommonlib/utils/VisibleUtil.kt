package com.alrebex.rcommonlib.utils

import android.graphics.Rect
import android.view.View

object VisibleUtil {
    /** True when the view is shown and at least [ratio] of its area is on screen. */
    fun isViewVisible(view: View, ratio: Float): Boolean {
        if (!view.isShown || view.width == 0 || view.height == 0) return false
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) return false
        return rect.width().toLong() * rect.height() >= ratio * view.width.toLong() * view.height
    }
}

/** Shown: this view and all its parents are visible and it is attached. */
fun View.isViewVisible() = isShown
