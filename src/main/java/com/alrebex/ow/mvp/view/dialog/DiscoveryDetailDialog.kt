/*
 * Fills a dialog from one DiscoveryItem and sends its play button back to the fragment's
 * handlePlayNow with the item's list position, so the fragment decides what playing does. The
 * close button only dismisses. The companion's closeClick handles the same page when it sits in a
 * view tree instead of a dialog.
 */
package com.alrebex.ow.mvp.view.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alrebex.ow.R
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.DiscoveryItem
import com.alrebex.ow.mvp.view.fragment.DiscoveryFragment
import com.alrebex.rcommonlib.ext.loadPreloadImage

/** An offer's details; its button plays the offer through the fragment (source 2). */
class DiscoveryDetailDialog(
    activity: Activity,
    fragment: DiscoveryFragment,
    item: DiscoveryItem,
    config: OWConfig,
    position: Int
) : Dialog(activity) {
    init {
        setContentView(R.layout.roulax_dialog_discovery_detail)
        findViewById<ImageView>(R.id.roulax_detail_icon).loadPreloadImage(item.icon)
        findViewById<TextView>(R.id.roulax_detail_title).text = item.title
        findViewById<TextView>(R.id.roulax_detail_desc).text = item.desc
        findViewById<TextView>(R.id.roulax_detail_reward).text = item.reward
        findViewById<TextView>(R.id.roulax_detail_play).setOnClickListener {
            // The dialog stays open after this call unless the fragment closes it.
            fragment.handlePlayNow(2, position, item)
        }
        findViewById<TextView>(R.id.roulax_detail_close).setOnClickListener { dismiss() }
    }

    companion object {
        /** Closes the page when it is shown as an overlay view: the view leaves its parent. */
        @JvmStatic
        fun closeClick(pageView: View, view: View) {
            (pageView.parent as ViewGroup?)?.removeView(pageView)
        }
    }
}
