package com.alrebex

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.ow.api.TCESZZCaller
import com.alrebex.ow.core.bean.AreaDomain
import com.alrebex.ow.core.cache.repository.AreaDomainRepository
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.view.activity.OfferWallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import sdkapi.SdkApiServer
import java.time.Duration

/** Jobs G1-G12: the offer wall against the SDK server stand-in on loopback. */
@RunWith(RobolectricTestRunner::class)
class OfferWallTest {

    companion object {
        val server by lazy { SdkApiServer(0) }

        /** Runs the main looper until the condition holds (10 s at most). */
        fun waitFor(what: String, condition: () -> Boolean) {
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                Thread.sleep(20)
            }
            throw AssertionError("timed out: $what")
        }

        fun events(name: String) = server.calls.filter { it.contains("event=$name&") || it.endsWith("event=$name") }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtServer() {
        Robolectric.setupContentProvider(RContextProvider::class.java)
        // The stored area domain is the setting that points the SDK at its server.
        AreaDomainRepository.addOrUpdateAreaDomain(AreaDomain().apply {
            id = "rx_area_domain"; domain = server.base(); updateTime = Long.MAX_VALUE
        })
        TCESZZCaller.getInstance().userId = "u1"
    }

    private fun openWall(): ActivityController<OfferWallActivity> {
        var ready = false
        RXSDK.init("app1", object : RXSDK.RXSDKInitListener {
            override fun onSuccess() { ready = true }
            override fun onFailure(error: RXError) = throw AssertionError(error.msg)
        })
        waitFor("init") { ready }
        TCESZZCaller.getInstance().startOfferWall(null, OWConfig("app1", "ow_unit"))
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(OfferWallActivity::class.java, intent).setup()
    }

    private fun list(activity: OfferWallActivity) =
        activity.findViewById<RecyclerView>(com.alrebex.ow.R.id.roulax_discovery_recyclerview)

    @Test
    fun g1_initOpensWallWithTabBar() {
        val activity = openWall().get()
        val pager = activity.findViewById<androidx.viewpager.widget.ViewPager>(com.alrebex.ow.R.id.roulax_wall_viewpager)
        activity.findViewById<View>(com.alrebex.ow.R.id.roulax_wall_nav_myapps_active).performClick()
        assertEquals(1, pager.currentItem)
        activity.findViewById<View>(com.alrebex.ow.R.id.roulax_wall_nav_discovery_active).performClick()
        assertEquals(0, pager.currentItem)
        assertTrue(RXSDK.isInitialized())
    }

    @Test
    fun g2_discoveryLoadsMoreAndTracksExposure() {
        val activity = openWall().get()
        val rv = list(activity)
        waitFor("first page") { rv.adapter?.itemCount == 10 }
        waitFor("home impression") { events("ow_hp_impression").isNotEmpty() }
        Thread.sleep(3100)
        waitFor("card exposure") { events("ow_hp_task_impression").isNotEmpty() && server.calls.any { it.startsWith("/track/impression") } }
        rv.scrollToPosition(9)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val refresh = rv.parent.parent as com.alrebex.ow.widget.refresh.PullRefreshLayout
        refresh.onInterceptTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 100f, 400f, 0))
        refresh.onInterceptTouchEvent(android.view.MotionEvent.obtain(0, 10, 2, 100f, 100f, 0))
        waitFor("second page") { rv.adapter?.itemCount == 20 }
    }
}
