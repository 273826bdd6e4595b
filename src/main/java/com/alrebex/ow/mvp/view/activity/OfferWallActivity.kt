/*
 * Builds the wall's two-page pager. One DiscoveryFragment is created up front and kept, while a
 * new MyAppsFragment is made whenever the adapter asks for page 1. The config from the launching
 * Intent goes unchanged into the fragment's arguments, and the tab bar is bound to the pager.
 */
package com.alrebex.ow.mvp.view.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alrebex.offerwall.widget.RXWallNavigation
import com.alrebex.ow.R
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.view.fragment.DiscoveryFragment

/**
 * The offer wall: the Discovery list and My Apps in a pager under the tab bar. Needs the
 * OWConfig under "ow_config".
 */
class OfferWallActivity : AppCompatActivity() {

    private lateinit var discovery: DiscoveryFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.roulax_activity_offerwall)
        // May be null if the extra is missing; it is still put into the arguments as is.
        val config = intent.getParcelableExtra<OWConfig>("ow_config")
        discovery = DiscoveryFragment().apply {
            arguments = Bundle().apply { putParcelable("ow_config", config) }
            // Returning from Discovery closes the whole activity.
            setOnReturnListener { finish() }
            initContentList()
        }
        val pager = findViewById<ViewPager>(R.id.roulax_wall_viewpager)
        @Suppress("DEPRECATION")
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = 2
            override fun getItem(position: Int): Fragment = if (position == 0) discovery else MyAppsFragment()
        }
        findViewById<RXWallNavigation>(R.id.roulax_wall_navigation).apply {
            setViewPager(pager)
            // Coming back to tab 0 tells Discovery it is shown again; moving to tab 1 needs no
            // call.
            setOnNavClickListener { _, toTab -> if (toTab == 0) discovery.onNavToThisFragment() }
        }
    }

    /** My Apps: the apps the user has started; none are kept on this side yet. */
    class MyAppsFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.roulax_wall_fragment_myapps, container, false)
    }
}
