/*
 * Shows an overlay with a text bubble placed 12dp above or below a vertical anchor coordinate,
 * holding one of two status strings. Touching the overlay background removes the view from its
 * parent, while taps on the bubble itself are consumed.
 */
package com.alrebex.offerwall.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alrebex.ow.R
import com.alrebex.rcommonlib.ext.dip2px
import com.alrebex.rcommonlib.utils.RXLogUtil

@SuppressLint("ClickableViewAccessibility", "ViewConstructor")
internal class TaskStatusQuesView(
    context: Context,
    anchorY: Int,
    status: Int
) : ConstraintLayout(context) {

    init {
        View.inflate(context, R.layout.roulax_wall_layout_task_status_ques, this)
        val tvContent = findViewById<TextView>(R.id.roulax_wall_task_status_ques_content)
        val space = dip2px(context, 12f).toFloat()
        // True when the anchor lies in the lower half of the screen. With heightPixels 2000 and
        // anchorY 1500, the bubble goes above the anchor and uses the alternate background.
        val isTop = resources.displayMetrics.heightPixels / 2 < anchorY
        RXLogUtil.d("is top $isTop, $anchorY")
        if (isTop) {
            tvContent.setBackgroundResource(R.drawable.roulax_wall_img_bg_task_status_down)
            // The bubble's height is zero until it is measured, so the upward offset anchorY -
            // height - space is computed in a posted runnable.
            tvContent.post {
                tvContent.y = anchorY - tvContent.height - space
            }
        } else {
            tvContent.y = anchorY + space
        }
        // Swallow clicks on the bubble itself
        tvContent.setOnClickListener {
        }
        // Status 2 selects the available text, and every other value shows the pending text.
        val str = if (status == 2) {
            resources.getString(R.string.roulax_content_available)
        } else {
            resources.getString(R.string.roulax_content_pending)
        }
        tvContent.text = str
        findViewById<View>(R.id.roulax_wall_task_status_ques_bg).setOnTouchListener { _, _ ->
            RXLogUtil.d("task status view on touch")
            dismiss()
            true
        }
    }

    private fun dismiss() {
        try {
            parent?.let {
                (it as ViewGroup).removeView(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
