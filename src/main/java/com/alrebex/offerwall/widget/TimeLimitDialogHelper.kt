/*
 * Overlays a full-size time-limit view on an activity's content and removes it again on dismiss.
 * Its confirm button is routed through DiscoveryTimeLimitConfirmClick with the caller's block.
 */
package com.alrebex.offerwall.widget

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alrebex.ow.R
import com.alrebex.rcommonlib.utils.ResourceUtil
import com.alrebex.ow.widget.DiscoveryTimeLimitConfirmClick

internal class TimeLimitDialogHelper {

    /**
     * Holds only the overlay from the latest show call. dismiss removes that overlay from its
     * parent if it has one and clears the field, and does nothing when the field is already null.
     */
    private var view: View? = null

    /**
     * The view is inflated against the decor view for layout params only, then added over the
     * content at MATCH_PARENT in both directions.
     */
    fun show(activity: Activity, confirmBlock: () -> Unit) {
        view = LayoutInflater.from(activity).inflate(
            ResourceUtil.getLayoutId(activity, "roulax_dialog_discovery_timelimit"),
            activity.window.decorView as ViewGroup,
            false
        ).apply {
            findViewById<View>(R.id.roulax_dialog_discovery_timelimit_confirm).setOnClickListener { DiscoveryTimeLimitConfirmClick.onClick(confirmBlock, it) }
        }
        activity.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun dismiss() {
        view?.let {
            it.parent?.let { parent ->
                (parent as ViewGroup).removeView(it)
            }
            view = null
        }
    }
}
