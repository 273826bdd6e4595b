package com.alrebex.offerwall.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** My Apps' two tabs, ongoing (0) and completed (1); the listener hears the tab chosen. */
class RXWallMyAppsNavigation(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var navClickListener: ((Int) -> Unit)? = null

    fun setOnNavClickListener(listener: (Int) -> Unit) {
        navClickListener = listener
    }

    /** The tab click lambdas, reached through the app's routers. */
    companion object {
        @JvmStatic
        fun ongoingTabClick(navigation: RXWallMyAppsNavigation, view: View) {
            navigation.navClickListener?.invoke(0)
        }

        @JvmStatic
        fun completedTabClick(navigation: RXWallMyAppsNavigation, view: View) {
            navigation.navClickListener?.invoke(1)
        }
    }
}
