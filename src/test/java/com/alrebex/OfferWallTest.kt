/*
 * Runs the offer-wall SDK end to end under Robolectric against an SdkApiServer on a free loopback
 * port, which all tests share through a lazy companion property. Before each test, the stored area
 * domain is pointed at that server and a user id is set. Most tests then initialise the SDK, open
 * OfferWallActivity from the intent the SDK starts, and drive views, dialogs, DAOs and loaders.
 * They wait by idling the main looper in waitFor or advancing its clock in idleFor, and read
 * results from UI state, callbacks, started intents and the server's recorded calls.
 */
package com.alrebex

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Typeface
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alrebex.cache.database.CacheDatabase
import com.alrebex.cache.database.dao.IcaDao
import com.alrebex.cache.database.dao.NativeDao
import com.alrebex.cache.database.dao.RequestTimesDao
import com.alrebex.cache.database.dao.RewardVideoDao
import com.alrebex.cache.database.dao.SplashDao
import com.alrebex.cache.database.entity.OfferICA
import com.alrebex.cache.database.entity.OfferNative
import com.alrebex.cache.database.entity.OfferOWNative
import com.alrebex.cache.database.repository.OWNativeRepository
import com.alrebex.cache.database.entity.OfferRewardVideo
import com.alrebex.cache.database.entity.OfferSplash
import com.alrebex.cache.database.entity.OfferVideo
import com.alrebex.cache.database.entity.Setting
import com.alrebex.click2.bean.ClickableInfo
import com.alrebex.click2.handler.ClickHandlerFactory
import com.alrebex.click2.listener.OnClickJumpListener
import com.alrebex.offerwall.widget.CheatDialogHelper
import com.alrebex.offerwall.widget.TermsConfirmDialog
import com.alrebex.offerwall.widget.TermsOfUsageDialog
import com.alrebex.offerwall.widget.TypefaceSpan
import com.alrebex.offerwall.widget.UsageStatPermissionDialog
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXSdkAd
import com.alrebex.out.ow.nativead.RXOWNativeAd
import com.alrebex.out.ow.nativead.RXOWNativeEventListener
import com.alrebex.ow.R
import com.alrebex.ow.api.TCESZZCaller
import com.alrebex.ow.bus.EventBus
import com.alrebex.ow.core.bean.AreaDomain
import com.alrebex.ow.core.bean.UnActionTask
import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.ow.core.cache.repository.AreaDomainRepository
import com.alrebex.ow.core.cache.repository.UnActionTaskRepository
import com.alrebex.ow.core.cache.repository.UsageRepository
import com.alrebex.ow.core.manager.AreaDomainManager
import com.alrebex.ow.core.manager.CoreStateManager
import com.alrebex.ow.core.manager.ReportStepManager
import com.alrebex.ow.core.manager.TaskFinishedNotifier
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.QuestionAnswerItem
import com.alrebex.ow.mvp.view.activity.OfferWallActivity
import com.alrebex.ow.mvp.view.fragment.adapter.DiscoveryRecycleViewAdapter
import com.alrebex.ow.mvp.view.fragment.adapter.QAAdapter
import com.alrebex.ow.mvp.view.fragment.adapter.QuestionAnswerAdapter
import com.alrebex.ow.nativead.SdkOWNativeLoader
import com.alrebex.playercommon.business.CommonVideoListener
import com.alrebex.playercommon.exoplayer2.source.BaseMediaSource
import com.alrebex.playercommon.ui.InteractiveView
import com.alrebex.playercommon.ui.RoulaxVideoView
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import sdkapi.SdkApiServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration

/** Jobs G1-G12: the offer wall against the SDK server stand-in on loopback. */
@RunWith(RobolectricTestRunner::class)
class OfferWallTest {

    companion object {
        /**
         * Created on first use and kept for the whole class run, so offers and recorded calls
         * carry over between tests.
         */
        val server by lazy { SdkApiServer(0) }

        /** Runs the main looper until the condition holds (10 s at most). */
        fun waitFor(what: String, condition: () -> Boolean) {
            // 500 rounds with 20 ms sleeps give about 10 s. Idling first lets posted main-thread
            // work run before each check, and a timeout fails with the given name.
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                Thread.sleep(20)
            }
            throw AssertionError("timed out: $what")
        }

        /**
         * The name must end a parameter value, followed by '&' or the end of the call, so
         * events("ow_hp") does not also match "event=ow_hp_impression".
         */
        fun events(name: String) = server.calls.filter { it.contains("event=$name&") || it.endsWith("event=$name") }

        /**
         * Advances the main looper's clock by ms and runs the delayed tasks that fall due, without
         * waiting in real time.
         */
        fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Each call consumes one started intent from the shadowed application and returns null when
     * none is left.
     */
    private fun nextIntent(): Intent? = shadowOf(app).nextStartedActivity

    @Before
    fun pointAtServer() {
        Robolectric.setupContentProvider(RContextProvider::class.java)
        // The stored area domain is the setting that points the SDK at its server.
        AreaDomainRepository.addOrUpdateAreaDomain(AreaDomain().apply {
            // A far-future update time. g8 sets it to 0 before refreshing and expects the refresh
            // to store a time more than a minute ahead.
            id = "rx_area_domain"; domain = server.base(); updateTime = Long.MAX_VALUE
        })
        TCESZZCaller.getInstance().userId = "u1"
    }

    /**
     * Blocks until the listener reports success; a failure throws from the listener with the SDK's
     * message.
     */
    private fun initSdk() {
        var ready = false
        RXSDK.init("app1", object : RXSDK.RXSDKInitListener {
            override fun onSuccess() { ready = true }
            override fun onFailure(error: RXError) = throw AssertionError(error.msg)
        })
        waitFor("init") { ready }
    }

    /**
     * startOfferWall leaves a started intent behind. The activity is built from that intent, and
     * setup() takes it through create, start, resume and visible.
     */
    private fun openWall(): ActivityController<OfferWallActivity> {
        initSdk()
        TCESZZCaller.getInstance().startOfferWall(null, OWConfig("app1", "ow_unit"))
        return Robolectric.buildActivity(OfferWallActivity::class.java, nextIntent()).setup()
    }

    private fun list(activity: Activity) = activity.findViewById<RecyclerView>(R.id.roulax_discovery_recyclerview)

    /**
     * A first page is taken to be 10 items; waitFor fails unless the adapter reaches exactly that
     * count.
     */
    private fun loadedList(activity: Activity) = list(activity).also { rv ->
        waitFor("first page") { rv.adapter?.itemCount == 10 }
    }

    private fun adapter(activity: Activity) = list(activity).adapter as DiscoveryRecycleViewAdapter

    @Test
    fun g1_initOpensWallWithTabBar() {
        val activity = openWall().get()
        val pager = activity.findViewById<ViewPager>(R.id.roulax_wall_viewpager)
        // Clicking the nav views must switch pages: my apps to index 1, discovery back to 0.
        activity.findViewById<View>(R.id.roulax_wall_nav_myapps_active).performClick()
        assertEquals(1, pager.currentItem)
        activity.findViewById<View>(R.id.roulax_wall_nav_discovery_active).performClick()
        assertEquals(0, pager.currentItem)
        assertTrue(RXSDK.isInitialized())
    }

    @Test
    fun g2_discoveryLoadsMoreAndTracksExposure() {
        val activity = openWall().get()
        val rv = loadedList(activity)
        waitFor("home impression") { events("ow_hp_impression").isNotEmpty() }
        // This wait is in real time, not idleFor, and card exposure is only checked after more
        // than 3 s have passed.
        Thread.sleep(3100)
        waitFor("card exposure") { events("ow_hp_task_impression").isNotEmpty() && server.calls.any { it.startsWith("/track/impression") } }
        // After scrolling to the last of the 10 items, a down at y=400 and a move to y=100 make a
        // 300-pixel upward drag on the pull-refresh layout, which must load a second page.
        rv.scrollToPosition(9)
        idleFor(100)
        // The cast expects the pull-refresh layout to be the recycler view's grandparent in the
        // layout.
        val refresh = rv.parent.parent as com.alrebex.ow.widget.refresh.PullRefreshLayout
        refresh.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 400f, 0))
        refresh.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100f, 100f, 0))
        waitFor("second page") { rv.adapter!!.itemCount > 10 }
    }

    @Test
    fun g3_playOfferOpensItsClickUrlAndDropsIt() {
        val activity = openWall().get()
        val rv = loadedList(activity)
        val item = adapter(activity).getData()[0]
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.roulax_discovery_item_play).performClick()
        // The time-limit dialog sits in the activity's views. Confirming it is what starts the
        // view intent for the offer's click URL.
        activity.findViewById<View>(R.id.roulax_dialog_discovery_timelimit_confirm).performClick()
        val intent = nextIntent()!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(item.clickUrl, intent.dataString)
        waitFor("events") { events("ow_hp_task_botton_click").isNotEmpty() && events("ow_hp_total_time_ppwindow_confirm_click").isNotEmpty() }
        // A fresh request for page 0 checks that the played offer no longer comes back from the
        // server. The failure callback sets an empty list, so the wait ends either way.
        var offers: List<String>? = null
        com.alrebex.ow.mvp.model.impl.OfferModelImpl().requestOffers(app, OWConfig("app1", "ow_unit"), "u1", 0,
            { shown, _ -> offers = shown.map { it.offerId } }, { _, _ -> offers = emptyList() })
        waitFor("offers") { offers != null }
        assertFalse(item.offerId in offers!!)
    }

    @Test
    fun g4_detailAndSupportDialogs() {
        val activity = openWall().get()
        val rv = loadedList(activity)
        val item = adapter(activity).getData()[1]
        // Clicking the row itself, not its play button, opens the detail dialog, whose play button
        // starts the same click URL.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = ShadowDialog.getLatestDialog()
        assertEquals(item.title, detail.findViewById<TextView>(R.id.roulax_detail_title).text.toString())
        detail.findViewById<View>(R.id.roulax_detail_play).performClick()
        assertEquals(item.clickUrl, nextIntent()!!.dataString)

        activity.findViewById<View>(R.id.roulax_discovery_support).performClick()
        val qaList = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.roulax_qa_recyclerview)
        // The dialog's list is measured and laid out by hand at 480x800 so that it creates view
        // holders; without a layout, findViewHolderForAdapterPosition returns null.
        qaList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        qaList.layout(0, 0, 480, 800)
        val row = qaList.findViewHolderForAdapterPosition(0)!!.itemView
        // Clicking a row shows its answer. Rebinding that same holder to another position, 1, must
        // hide the answer again.
        row.performClick()
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tv_item_ans).visibility)
        (qaList.adapter as QAAdapter).onBindViewHolder(qaList.getChildViewHolder(row) as QAAdapter.QAItemViewHolder, 1)
        assertEquals(View.GONE, row.findViewById<View>(R.id.tv_item_ans).visibility)
        waitFor("answer events") { events("ow_sp_answer_click").isNotEmpty() && events("ow_sp_answer_impression").isNotEmpty() }

        val qa = QuestionAnswerAdapter(activity, listOf(QuestionAnswerItem("Q?", "A.")))
        val holder = qa.onCreateViewHolder(FrameLayout(activity), 0)
        qa.onBindViewHolder(holder, 0)
        assertEquals("Q?", holder.mQuestionTextView.text.toString())
        assertEquals("A.", holder.mAnswerTextView.text.toString())
    }

    /** A first page of installed apps only is skipped, and the next page is shown. */
    @Test
    fun discoveryFetchesOnPastAFullyFilteredPage() {
        // With packages game1 to game10 installed, every offer shown must have a number above 10,
        // as "o12" gives 12 once the "o" is removed.
        for (i in 1..10) shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.game$i" })
        val activity = openWall().get()
        loadedList(activity)
        assertTrue(adapter(activity).getData().all { it.offerId.removePrefix("o").toInt() > 10 })
    }

    @Test
    fun g5_backDropInstalledAndNoData() {
        val activity = openWall().get()
        loadedList(activity)
        val first = adapter(activity).getData()[0]
        // Posting on channel bc_ri an UnActionTask with the first offer's package must remove
        // every offer with that package from the list.
        EventBus.channel("bc_ri").post(UnActionTask().apply { packageName = first.packageName })
        waitFor("dropped") { adapter(activity).getData().none { it.packageName == first.packageName } }
        activity.findViewById<View>(R.id.roulax_discovery_return).performClick()
        assertTrue(activity.isFinishing)
        waitFor("back event") { events("ow_hp_back_botton_click").isNotEmpty() }

        // The server's offer list is shared by all tests, so it is copied and put back in finally,
        // even if the no-data check fails.
        val saved = ArrayList(server.offers)
        server.offers.clear()
        try {
            val empty = openWall().get()
            waitFor("no data") { empty.findViewById<View>(R.id.roulax_discovery_nodata).visibility == View.VISIBLE }
        } finally {
            server.offers.addAll(saved)
        }
    }

    @Test
    fun g6_termsUsageAccessAndCheatOverlays() {
        val activity = Robolectric.setupActivity(Activity::class.java)
        var result = ""
        TermsOfUsageDialog().show(activity, { result += "reject," }, { result += "accept," })
        val content = activity.findViewById<TextView>(R.id.roulax_dialog_termes_content)
        val links = (content.text as Spanned).getSpans(0, content.text.length, ClickableSpan::class.java)
        // Sorting by start offset makes [0] the first link in the text, which must open the terms
        // document.
        links.sortedBy { (content.text as Spanned).getSpanStart(it) }[0].onClick(content)
        assertEquals("https://docs.example/view?doc=1", nextIntent()!!.dataString)
        activity.findViewById<View>(R.id.roulax_termes_accept).performClick()

        TermsConfirmDialog().show(activity, "Coins", { result += "reject," }, { result += "accept," })
        val text = activity.findViewById<TextView>(R.id.roulax_dialog_secc_termes_content).text as Spanned
        // The styled run in the confirm text is found through its StyleSpan, and the first one
        // must read "cannot be earned".
        assertEquals("cannot be earned", text.getSpans(0, text.length, StyleSpan::class.java)
            .map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() }.first())
        activity.findViewById<View>(R.id.roulax_dialog_secc_termes_yes).performClick()

        val usage = UsageStatPermissionDialog(activity)
        usage.setAcceptListener { result += "usage," }
        // The usage dialog is itself a view, so it is added to the content directly; -1 is
        // MATCH_PARENT.
        activity.addContentView(usage, ViewGroup.LayoutParams(-1, -1))
        usage.startDemoAnimation()
        // 100 ms of looper time runs the demo animation far enough to show the app name.
        idleFor(100)
        assertEquals(View.VISIBLE, usage.findViewById<View>(R.id.roulax_usagestats_appname).visibility)
        usage.findViewById<View>(R.id.roulax_usagestats_accept).performClick()

        CheatDialogHelper().show(activity) { result += "cheat" }
        activity.findViewById<View>(R.id.roulax_wall_cheat_ok).performClick()
        // The confirm dialog's yes button runs the first lambda, which appends "reject,". Clicks
        // in order therefore give accept, reject, usage, cheat.
        assertEquals("accept,reject,usage,cheat", result)
    }

    @Test
    fun g7_taskFinishedNotification() {
        val activity = Robolectric.setupActivity(Activity::class.java)
        TaskFinishedNotifier.showTaskFinished(activity, 1, "100", "Coins", server.base() + "/img/vc.png", 3)
        // The toast is awaited rather than read at once. Its reward line must show the level
        // argument 3 as "Level 3", and the image is fetched from the test server.
        waitFor("toast") { ShadowToast.getLatestToast() != null }
        val view = ShadowToast.getLatestToast().view!!
        assertEquals("Level 3", view.findViewById<TextView>(R.id.roulax_wall_tf_notification_reward).text.toString())
    }

    @Test
    fun g8_reportStepBackToAppAndAreaDomain() {
        initSdk()
        var state = 0
        // The callback checks the bean from inside the SDK. After the wait, state must be 1 and
        // CoreStateManager must hold a countdown of 1800.
        ReportStepManager.reportStep("u1", "o2", 1) { s, bean ->
            state = s
            assertEquals(50, bean!!.rewarded)
        }
        waitFor("step report") { state != 0 }
        assertEquals(1, state)
        assertEquals(1800L, CoreStateManager.countdown)
        // Pausing and stopping the activity, then starting it again, leaves the app and returns to
        // it. This must report ow_back_to_the_app for o2, the offer whose step was just reported.
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        screen.pause().stop()
        screen.start()
        waitFor("back to app") { events("ow_back_to_the_app").any { it.contains("offer_id=o2") } }

        // Setting updateTime to 0 makes the stored domain due before the refresh. The wait expects
        // a new update time more than a minute ahead.
        AreaDomainManager.getAreaDomain()!!.updateTime = 0
        AreaDomainManager.refreshAreaDomain("u1")
        waitFor("domain refresh") { AreaDomainManager.getAreaDomain()!!.updateTime > System.currentTimeMillis() + 60_000 }
        assertEquals(server.base() + "/v2/x?a=1", AreaDomainManager.resolveUrl("https://sdk-api.example/v2/x?a=1"))
        assertEquals("https://eu.example/v2/x", AreaDomain().apply { domain = "eu.example" }.fixDomain("https://sdk-api.example/v2/x"))
    }

    @Test
    fun g9_coreDatabaseRepositories() {
        // Two writes for package p9 must leave one row, with the later usage time 5.
        UsageRepository.addOrUpdateUsageBean(UsageBean().apply { packageName = "p9"; usageTime = 1 })
        UsageRepository.addOrUpdateUsageBean(UsageBean().apply { packageName = "p9"; usageTime = 5 })
        assertEquals(listOf(5L), UsageRepository.getAllUsageBeans().filter { it.packageName == "p9" }.map { it.usageTime })
        val now = System.currentTimeMillis()
        // The task clicked now must count as effective, and the one clicked 600 s ago must not.
        // The "c" filter ignores tasks that other tests stored.
        UnActionTaskRepository.addOrUpdateUnActionTask(UnActionTask().apply { campaignId = "c1"; clickTime = now })
        UnActionTaskRepository.addOrUpdateUnActionTask(UnActionTask().apply { campaignId = "c2"; clickTime = now - 600_000 })
        assertEquals(listOf("c1"), UnActionTaskRepository.getEffectiveUnActionTasks().map { it.campaignId }.filter { it.startsWith("c") })
    }

    /** Where-columns come from @Parameter on the calling DAO method, operators paired in order. */
    @Test
    fun freezaWhereColumnsFollowTheCallingDaoMethod() {
        val db = CacheDatabase.instance
        val splash = SplashDao(db)
        val now = System.currentTimeMillis()
        // cacheTime is now minus age. With adCacheTime 60, offer a is 120 s old, and b is 10 s old
        // and then 5 s old.
        fun offer(id: String, age: Long) = OfferSplash().apply { unitId = "s1"; offerId = id; cacheTime = now - age }
        splash.addOrUpdateOffer(offer("a", 120_000))
        splash.addOrUpdateOffer(offer("b", 10_000))
        // The second b for the same unit replaces the first, so the effective offer's cacheTime is
        // now - 5000.
        splash.addOrUpdateOffer(offer("b", 5_000))
        val setting = Setting().apply { adCacheTime = 60 }
        // Only b is young enough to be effective; a at 120 s is not. So after b is deleted, no
        // effective offer is left, but a is still returned for showing.
        assertEquals(now - 5_000, splash.getEffectiveOfferByUnitId(setting, "s1")!!.cacheTime)
        splash.deleteOfferByOfferId("b", "s1")
        assertNull(splash.getEffectiveOfferByUnitId(setting, "s1"))
        assertEquals("a", splash.getShowOfferByUnitId(setting, "s1")!!.offerId)

        val ica = IcaDao(db)
        ica.addOfferIca(OfferICA().apply { offerId = "i1" })
        ica.addOfferIca(OfferICA().apply { offerId = "i2"; invalidTime = 5 })
        // Only i2, the offer with invalidTime 5, is expected among the ads to remove; i1 keeps its
        // default.
        assertEquals(listOf("i2"), ica.getRemoveAdsOffer().map { it.offerId })

        val times = RequestTimesDao(db)
        times.updateRequestTimes("r1")
        // updateRequestTimes returns the new count, so the second call for r1 gives 2; an id never
        // updated reads 0.
        assertEquals(2, times.updateRequestTimes("r1"))
        assertEquals(0, times.getRequestTimes("r2"))

        val video = RewardVideoDao(db)
        video.cacheRewardVideo(OfferRewardVideo().apply { unitId = "v1"; offerId = "x"; endCard = "1" })
        // Caching the same unit and offer again replaces the stored end card with "2".
        video.cacheRewardVideo(OfferRewardVideo().apply { unitId = "v1"; offerId = "x"; endCard = "2" })
        assertEquals("2", video.getRewardVideoByUnitId("v1")!!.endCard)

        val native = NativeDao(db)
        native.updateOrAddNative(OfferNative().apply { unitId = "n1"; offerId = "o"; uniqueId = "q1" })
        // deleteNative reports whether a row went away: true the first time, false for the q1
        // already deleted.
        assertTrue(native.deleteNative("q1"))
        assertFalse(native.deleteNative("q1"))
    }

    @Test
    fun g10_nativeAdLoadRenderShowClickRefreshClose() {
        initSdk()
        var ads: List<RXOWNativeAd>? = null
        // Asks for two ads for unit ow_native. The listener throws on failure, so a server error
        // fails the test through the listener.
        SdkOWNativeLoader().loadOWNative(app, "ow_native", 2, object : RXSdkAd.RXOWNativeAdListener {
            override fun success(adInfo: RXAdInfo, ads1: List<RXOWNativeAd>) { ads = ads1 }
            override fun failure(adInfo: RXAdInfo, errors: List<RXError>) = throw AssertionError(errors.toString())
        })
        waitFor("native ads") { ads != null }
        assertEquals(2, ads!!.size)
        val activity = Robolectric.setupActivity(Activity::class.java)
        var log = ""
        val ad = ads!![0]
        ad.setRXOWNativeListener(object : RXOWNativeEventListener {
            override fun onAdShow(adInfo: RXAdInfo) { log += "show," }
            override fun onAdClick(adInfo: RXAdInfo) { log += "click," }
            override fun onAdClose(adInfo: RXAdInfo) { log += "close" }
            override fun onRenderFail(adInfo: RXAdInfo, error: RXError) { log += "fail," }
            override fun onRenderSuccess(view: View) { log += "render," }
        })
        val view = ad as View
        // render runs before the view is attached, so "render," comes before "show," in the log.
        ad.render()
        activity.setContentView(view)
        view.dispatchWindowVisibilityChanged(View.VISIBLE) // Robolectric leaves the window's visibility unset
        // The show callback is awaited together with the server recording the unit impression
        // call.
        waitFor("shown") { log.contains("show") && server.calls.any { it.startsWith("/track/unit_impression") } }
        view.performClick()
        assertEquals(OfferWallActivity::class.java.name, nextIntent()!!.component!!.className)
        // 5.1 s of looper time must start the view's automatic reload, seen in the
        // rx_ow_native_auto_load_success event.
        idleFor(5_100)
        waitFor("auto refresh") { events("rx_ow_native_auto_load_success").isNotEmpty() }
        // The more button opens a popup. Its close button must append "close" last and remove the
        // ad view from its parent.
        view.findViewById<View>(R.id.roulax_btn_native_single_more).performClick()
        val popup = shadowOf(app).latestPopupWindow
        popup.contentView.findViewById<View>(R.id.roulax_btn_native_more_close).performClick()
        assertEquals("render,show,click,close", log)
        assertNull(view.parent)
    }

    /** A load checks the user first, then serves valid cached offers before asking the server. */
    @Test
    fun nativeLoadChecksUserThenServesValidCache() {
        initSdk()
        var errors: List<RXError>? = null
        var ads: List<RXOWNativeAd>? = null
        val listener = object : RXSdkAd.RXOWNativeAdListener {
            override fun success(adInfo: RXAdInfo, ads1: List<RXOWNativeAd>) { ads = ads1 }
            override fun failure(adInfo: RXAdInfo, errors1: List<RXError>) { errors = errors1 }
        }
        // With an empty user id, the load fails at once, without any wait: one OW_USER_ID_IS_NULL
        // for each of the three requested ads.
        TCESZZCaller.getInstance().userId = ""
        SdkOWNativeLoader().loadOWNative(app, "cache_unit", 3, listener)
        assertEquals(List(3) { RXError.OW_USER_ID_IS_NULL }, errors)
        TCESZZCaller.getInstance().userId = "u1"
        val now = System.currentTimeMillis()
        // Two fresh cached offers and one with cacheTime 0. A load for 2 must return the two fresh
        // ones straight from the cache, again without waiting for the server.
        for ((id, time) in listOf("q1" to now, "q2" to now, "old" to 0L)) {
            OWNativeRepository.updateOrAddNative(OfferOWNative(id).apply {
                unitId = "cache_unit"; offerId = id; imageUrl = "x"; cacheTime = time
            })
        }
        SdkOWNativeLoader().loadOWNative(app, "cache_unit", 2, listener)
        assertEquals(2, ads!!.size)
    }

    @Test
    fun g11_clickRoutingPlayBrowserDownload() {
        var done = ""
        val listener = object : OnClickJumpListener {
            override fun onStart(clickInfo: ClickableInfo) {}
            override fun onClickJumpSuccess(clickInfo: ClickableInfo, clickResult: ClickableInfo.ClickResult) {}
            override fun onClickJumpFailure(clickInfo: ClickableInfo, clickResult: ClickableInfo.ClickResult?) { done = "fail" }
            override fun onJump2TargetSuccess(clickInfo: ClickableInfo, clickResult: ClickableInfo.ClickResult) { done = "ok" }
            override fun onJump2TargetFailure(clickInfo: ClickableInfo, clickResult: ClickableInfo.ClickResult) { done = "fail" }
        }
        // Each click resets done, runs the handler of the given type and waits for a jump
        // callback. Only onJump2TargetSuccess counts as passing, and the intent it started is
        // returned.
        fun click(type: Int, url: String): Intent {
            done = ""
            ClickHandlerFactory("7", listener).createHandler(type)
                .doClick(ClickableInfo(ClickableInfo.AdInfo("com.example.game1", url), app))
            waitFor("click $type") { done.isNotEmpty() }
            assertEquals("ok", done)
            return nextIntent()!!
        }
        val play = click(2, server.base() + "/track/click")
        assertEquals("market://details?id=com.example.game1", play.dataString)
        assertEquals("com.android.vending", play.`package`)
        // Type 0 opens the URL as given. Type 3 with an .apk URL must start a view carrying the
        // package-archive MIME type.
        assertEquals("https://play.example/a", click(0, "https://play.example/a").dataString)
        assertEquals("application/vnd.android.package-archive", click(3, server.base() + "/img/app.apk").type)
    }

    @Test
    fun playClickSendsTheUserAgent() {
        var agent: String? = null
        val site = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Records the User-Agent of the click request and answers 204; -1 means no body.
        site.createContext("/") { agent = it.requestHeaders.getFirst("User-Agent"); it.sendResponseHeaders(204, -1); it.close() }
        site.start()
        // The third ClickableInfo argument is the agent the type-2 click must send.
        ClickHandlerFactory("7").createHandler(2).doClick(ClickableInfo(
            ClickableInfo.AdInfo("com.example.game1", "http://127.0.0.1:${site.address.port}/c"), app, "RX-UA/1"))
        waitFor("click") { agent != null }
        site.stop(0)
        assertEquals("RX-UA/1", agent)
    }

    /** The span fakes nothing on a paint that has no typeface yet. */
    @Test
    fun typefaceSpanOnAPlainPaint() {
        val paint = TextPaint()
        // On a fresh TextPaint, the span must set the typeface and leave fake bold off.
        TypefaceSpan(Typeface.DEFAULT_BOLD).updateMeasureState(paint)
        assertEquals(Typeface.DEFAULT_BOLD, paint.typeface)
        assertFalse(paint.isFakeBoldText)
    }

    @Test
    fun g12_videoViewAndInteractiveEndCard() {
        val activity = Robolectric.setupActivity(Activity::class.java)
        val video = RoulaxVideoView(activity)
        activity.setContentView(video)
        val progress = mutableListOf<Pair<Int, Int>>()
        // For a 3000 ms source, the first update must be (0, 3) and the last (100, 0), so the pair
        // reads as percent done and seconds left.
        video.progressUpdateListener = { p, left -> progress.add(p to left) }
        video.initPlayer(activity, object : BaseMediaSource() {
            override fun getDurationMs() = 3000L
        })
        // 4 s of looper time covers the 3 s duration, so the progress reaches its end.
        idleFor(4_000)
        assertEquals(0 to 3, progress.first())
        assertEquals(100 to 0, progress.last())

        var log = ""
        val offer = OfferVideo().apply { unitId = "rv1"; endCard = "<html><body>end</body></html>" }
        val card = InteractiveView(activity, offer, object : CommonVideoListener {
            override fun onAdClose(offer: OfferVideo) { log += "close" }
            override fun onAdClick(offer: OfferVideo, onJumped: () -> Unit) { log += "click," }
        })
        activity.setContentView(card)
        val web = card.getChildAt(0) as WebView
        // onPageFinished is called by hand because the shadow WebView loads no page. The down/up
        // pair that follows makes one tap on the card.
        shadowOf(web).webViewClient.onPageFinished(web, "about:blank")
        web.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        web.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_UP, 5f, 5f, 0))
        // After 5.1 s of looper time, the card's second child, an ImageView, must close the ad and
        // finish the activity, giving "click,close".
        idleFor(5_100)
        (card.getChildAt(1) as ImageView).performClick()
        assertEquals("click,close", log)
        assertTrue(activity.isFinishing)
    }

    /** A controller loads again with fresh ids and views; a call during a running load leaves that load running. */
    @Test
    fun nativeControllerLoadsAgain() {
        initSdk()
        val now = System.currentTimeMillis()
        for (id in listOf("r1", "r2")) {
            OWNativeRepository.updateOrAddNative(OfferOWNative(id).apply {
                unitId = "again_unit"; offerId = id; imageUrl = "x"; cacheTime = now
            })
        }
        val got = mutableListOf<Int>()
        val listener = object : RXSdkAd.RXOWNativeAdListener {
            override fun success(adInfo: RXAdInfo, ads1: List<RXOWNativeAd>) { got.add(ads1.size) }
            override fun failure(adInfo: RXAdInfo, errors: List<RXError>) { got.add(-errors.size) }
        }
        // Two fresh cached offers with a request count of 2: each of the two loads is answered
        // from the cache at once, adding 2 and 2.
        val cached = com.alrebex.ow.nativead.NativeAdLoadController(app, "again_unit", listener).setRequestCount(2)
        cached.load()
        cached.load()
        // One ad on the server for busy_unit. The second load, made while the first is still
        // running, is expected to add one failure (-1). The first load then completes with the
        // server's one ad (1).
        server.nativeAds["busy_unit"] = 1
        val busy = com.alrebex.ow.nativead.NativeAdLoadController(app, "busy_unit", listener)
        busy.load()
        busy.load()
        // Read straight after the two calls, before the server's answer has been taken in.
        assertEquals(3, busy.loadState)
        waitFor("server answer") { got.size == 4 }
        assertEquals(listOf(2, 2, -1, 1), got)
    }

    /** A failed server request ends the load with one failure: none from the other slot or the timeout. */
    @Test
    fun nativeLoadFailsOnceWhenRequestsFail() {
        initSdk()
        // The shared domain object is changed in place and restored in finally, since later tests
        // rely on it pointing at the server.
        val domain = AreaDomainManager.getAreaDomain()!!
        domain.domain = "http://127.0.0.1:1" // nothing listens there
        val failures = mutableListOf<List<RXError>>()
        try {
            SdkOWNativeLoader().loadOWNative(app, "down_unit", 2, object : RXSdkAd.RXOWNativeAdListener {
                override fun success(adInfo: RXAdInfo, ads1: List<RXOWNativeAd>) = throw AssertionError()
                override fun failure(adInfo: RXAdInfo, errors: List<RXError>) { failures.add(errors.toList()) }
            })
            waitFor("failure") { failures.isNotEmpty() }
            // After the first failure, 0.5 s of real time and 10.1 s of looper time give any
            // failure from the second slot or the timeout a chance to arrive. Only the one list of
            // two OW_REQUEST_FAILED is expected.
            Thread.sleep(500)
            idleFor(10_100)
        } finally {
            domain.domain = server.base()
        }
        assertEquals(listOf(List(2) { RXError.OW_REQUEST_FAILED }), failures)
    }

    /** Ready again (a new prepare) restarts the one progress chain instead of adding another. */
    @Test
    fun videoProgressKeepsOneChain() {
        val activity = Robolectric.setupActivity(Activity::class.java)
        val video = RoulaxVideoView(activity)
        activity.setContentView(video)
        val source = object : BaseMediaSource() {
            override fun getDurationMs() = 10_000L
        }
        video.initPlayer(activity, source)
        // initPlayer runs twice on one source before the listener is set. If progress ticks about
        // once a second, 2.5 s of looper time gives 2 ticks, and a second chain would double that.
        video.initPlayer(activity, source)
        var ticks = 0
        video.progressUpdateListener = { _, _ -> ticks++ }
        idleFor(2_500)
        assertEquals(2, ticks)
    }
}
