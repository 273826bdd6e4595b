package com.alrebex.playercommon.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alrebex.cache.database.entity.OfferVideo
import com.alrebex.playercommon.business.CommonVideoListener

/** Plays an offer's video; its close and video clicks report to the listener. */
open class BaseVideoActivity : AppCompatActivity() {

    var offer: OfferVideo? = null
    var listener: CommonVideoListener? = null

    /** The click lambdas, reached through the app's routers. */
    companion object {
        @JvmStatic
        fun closeClick(activity: BaseVideoActivity, view: View) {
            // As on the end card: the listener hears of the close before the activity finishes.
            activity.offer?.let { activity.listener?.onAdClose(it) }
            activity.finish()
        }

        @JvmStatic
        fun adClick(activity: BaseVideoActivity, view: View) {
            activity.offer?.let { activity.listener?.onAdClick(it) {} }
        }
    }
}
