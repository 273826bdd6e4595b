/*
 * Shows a one-button overlay, inflated from a layout looked up by name and added over the
 * activity's content at full size. Its confirm click is routed, together with confirmBlock, to
 * MyAppsTimeLimitConfirmClick. The inflated view is held in dialogView so that dismiss can detach
 * it from its parent and clear the reference.
 */
package com.alrebex.offerwall.widget

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alrebex.ow.R
import com.alrebex.rcommonlib.utils.ResourceUtil
import com.alrebex.ow.widget.MyAppsTimeLimitConfirmClick

class TimeLimitDialog {

    private var dialogView: View? = null

    fun show(
            activity: Activity,
            confirmBlock: () -> Unit
    ) {
        val inflater = LayoutInflater.from(activity)
        val layoutId = ResourceUtil.getLayoutId(activity, "roulax_dialog_myapps_timelimit")
        val dialog = inflater.inflate(
                layoutId, activity.window.decorView as ViewGroup, false)
        dialogView = dialog

        dialog.findViewById<View>(R.id.roulax_dialog_myapps_timelimit_confirm)
            .setOnClickListener { MyAppsTimeLimitConfirmClick.onClick(confirmBlock, it) }

        activity.addContentView(dialog, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ))
    }

    fun dismiss() {
        // Does nothing if show was never called or the view was already removed by an earlier
        // call.
        dialogView?.let {
            (it.parent as ViewGroup?)?.removeView(it)
            dialogView = null
        }
    }

}
