package com.alrebex.offerwall.widget

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alrebex.ow.R
import com.alrebex.rcommonlib.utils.ResourceUtil

internal class CheatDialogHelper {

    private var cheatView: View? = null

    /**
     * The decor view is passed only so layout params resolve; attachToRoot is false. The view is
     * then added over the content at MATCH_PARENT in both directions.
     */
    fun show(activity: Activity, confirmCall: () -> Unit) {
        cheatView = LayoutInflater.from(activity).inflate(
            ResourceUtil.getLayoutId(activity, "roulax_dialog_cheating"),
            activity.window.decorView as ViewGroup,
            false
        ).apply {
            // The OK button does not remove the view; confirmCall has to call dismiss if the view
            // should go.
            findViewById<View>(R.id.roulax_wall_cheat_ok).setOnClickListener { CheatDialogOkClick.onClick(confirmCall, it) }
        }
        activity.addContentView(cheatView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * This does nothing when no view is shown.
     */
    fun dismiss() {
        cheatView?.let {
            it.parent?.let { parent ->
                (parent as ViewGroup).removeView(it)
            }
            cheatView = null
        }
    }

}
