/*
 * Drives a two-tab bar, discovery and my apps, that can be bound to a ViewPager. A tab click or a
 * direct selectTab call restyles both tabs and jumps the pager to page 0 or 1 without smooth
 * scrolling. It then reports the previous and new positions to the listener before storing the new
 * one. setViewPager binds the pager and at once selects tab 0.
 */
package com.alrebex.offerwall.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.alrebex.ow.R

internal class RXWallNavigation @JvmOverloads constructor(
    context: Context, defaultAttr: AttributeSet
) : FrameLayout(context, defaultAttr) {

    private lateinit var discoveryContainer: View
    private lateinit var discoveryIcon: ImageView
    private lateinit var discoveryText: TextView
    private lateinit var myAppsContainer: View
    private lateinit var myAppsIcon: ImageView
    private lateinit var myAppsText: TextView
    private var viewPager: ViewPager? = null

    /**
     * Receives (fromTab, toTab) on every selectTab call. This includes reselecting the current tab
     * and the first selection made in setViewPager.
     */
    private var navClickListener: ((Int, Int) -> Unit)? = null
    private var currentPosition = 0

    /**
     * The color and background delegates below are assigned only after this block runs, so code
     * reached from init must not read them. initViews only looks up views and sets click handlers.
     */
    init {
        inflate(context, R.layout.roulax_wall_navigation, this)
        initViews()
    }

    private val activeTextColor by lazy { Color.parseColor("#690CB5") }
    private val inactiveTextColor by lazy { Color.parseColor("#C3C3C3") }
    /**
     * A drawable resource id, while the other three values are color ints. That is why the active
     * tab uses setBackgroundResource and the inactive tab uses setBackgroundColor.
     */
    private val activeBackground by lazy { R.drawable.roulax_bg_wall_nav_active_temp1 }
    private val inactiveBackground by lazy { Color.parseColor("#FFFFFF") }

    private fun initViews() {
        findViewById<View>(R.id.roulax_wall_nav_discovery_active).apply {
            setOnClickListener { discoveryTabClick(this@RXWallNavigation, it) }
            discoveryContainer = this
        }
        discoveryIcon = findViewById(R.id.roulax_wall_nav_discovery_icon)
        discoveryText = findViewById(R.id.roulax_wall_nav_discovery_text)

        findViewById<View>(R.id.roulax_wall_nav_myapps_active).apply {
            setOnClickListener { myAppsTabClick(this@RXWallNavigation, it) }
            myAppsContainer = this
        }
        myAppsIcon = findViewById(R.id.roulax_wall_nav_myapps_icon)
        myAppsText = findViewById(R.id.roulax_wall_nav_myapps_text)
    }

    private fun showDiscoveryTab() {
        discoveryContainer.setBackgroundResource(activeBackground)
        discoveryIcon.setImageResource(R.drawable.roulax_icon_nav_discovery_active_temp1)
        discoveryText.setTextColor(activeTextColor)

        myAppsContainer.setBackgroundColor(inactiveBackground)
        myAppsIcon.setImageResource(R.drawable.roulax_icon_nav_myapps_inactive_temp1)
        myAppsText.setTextColor(inactiveTextColor)

        viewPager?.setCurrentItem(0, false)
    }

    private fun showMyAppsTab() {
        discoveryContainer.setBackgroundColor(inactiveBackground)
        discoveryIcon.setImageResource(R.drawable.roulax_icon_nav_discovery_inactive_temp1)
        discoveryText.setTextColor(inactiveTextColor)

        myAppsContainer.setBackgroundResource(activeBackground)
        myAppsIcon.setImageResource(R.drawable.roulax_icon_nav_myapps_active_temp1)
        myAppsText.setTextColor(activeTextColor)

        viewPager?.setCurrentItem(1, false)
    }

    fun setOnNavClickListener(pListener: ((fromTab: Int, toTab: Int) -> Unit)) {
        this.navClickListener = pListener
    }

    private fun onDiscoveryClick(view: View) {
        selectTab(0)
    }

    private fun onMyAppsClick(view: View) {
        selectTab(1)
    }

    /**
     * Any position other than 0 or 1 gets the discovery styling and page 0, yet it is still
     * reported and stored as given. For example, selectTab(5) from tab 1 shows page 0, calls the
     * listener with (1, 5) and leaves currentPosition at 5.
     */
    fun selectTab(position: Int) {
        when (position) {
            0 -> showDiscoveryTab()
            1 -> showMyAppsTab()
            else -> showDiscoveryTab()
        }
        navClickListener?.invoke(currentPosition, position)
        currentPosition = position
    }

    /**
     * While currentPosition is still at its initial 0, the first binding reports (0, 0) to any
     * listener already set.
     */
    fun setViewPager(pager: ViewPager) {
        viewPager = pager
        selectTab(0)
    }

    /** The tab click lambdas, also reached through the app's routers. */
    companion object {
        @JvmStatic
        fun discoveryTabClick(navigation: RXWallNavigation, view: View) = navigation.onDiscoveryClick(view)

        @JvmStatic
        fun myAppsTabClick(navigation: RXWallNavigation, view: View) = navigation.onMyAppsClick(view)
    }
}
