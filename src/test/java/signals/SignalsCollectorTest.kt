/*
 * Drives QueryInfoGenerator.collectSignals under Robolectric, turns whichever handler callback
 * runs into one string, and then hands the QueryInfoStore that collection filled to
 * ScarInterstitialLoader. The tests check that signals come back as JSON keyed by ad unit id, that
 * a null context fails, that empty arrays still succeed, and what a loader reports with and
 * without stored query info.
 */
package signals

import ads.queryinfo.QueryInfoGenerator
import app.scar.ScarInterstitialLoader
import android.content.Context
import com.unity3d.scar.adapter.common.b_2
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler
import com.unity3d.services.ads.gmascar.handlers.SignalsHandler
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import requests.QueryInfoStore
import scarapi.AdMetadata

@RunWith(RobolectricTestRunner::class)
class SignalsCollectorTest {
    private val queryInfos = QueryInfoStore()

    private fun collect(context: Context?, interstitial: Array<String>, rewarded: Array<String>): String {
        // Stays "none" if no callback runs; the asserts read outcome right after the call, so they
        // need the handler to have run before collectSignals returns.
        var outcome = "none"
        QueryInfoGenerator(queryInfos).collectSignals(context, interstitial, rewarded, object : SignalsHandler {
            override fun onSignalsCollected(signals: String) { outcome = "signals $signals" }
            override fun onSignalsCollectionFailed(errorMessage: String) { outcome = "failed $errorMessage" }
        })
        return outcome
    }

    @Test
    fun collectsTheQueryOfEachAdUnit() {
        // The "signals " prefix is cut off so the rest parses as a JSON object; the rewarded value
        // must equal the query held in the store for rew-1.
        val json = JSONObject(collect(RuntimeEnvironment.getApplication(), arrayOf("int-1"), arrayOf("rew-1")).removePrefix("signals "))
        assertTrue(json.getString("int-1").startsWith("interstitial:"))
        assertEquals(queryInfos.byAdUnit["rew-1"]!!.query, json.getString("rew-1"))
    }

    @Test
    fun reportsAFailureOrAnEmptyResult() {
        assertEquals("failed Context is null", collect(null, arrayOf("int-1"), arrayOf()))
        // With no ad units the success callback still runs, with an empty string.
        assertEquals("signals ", collect(RuntimeEnvironment.getApplication(), arrayOf(), arrayOf()))
    }

    @Test
    fun loadsAnInterstitialOnlyWithTheQueryInfoOfItsAdUnit() {
        val app = RuntimeEnvironment.getApplication()
        // Only int-1 gets query info, so int-2 below finds nothing in the store.
        collect(app, arrayOf("int-1"), arrayOf())
        val events = mutableListOf<String>()
        val errors = b_2 { events.add(it.message) }
        val handler = object : ScarInterstitialAdHandler {
            override fun onAdClicked() {}
            override fun onAdClosed() {}
            override fun onAdFailedToLoad(code: Int, message: String) { events.add("failed $code") }
            override fun onAdLoaded() {}
            override fun onAdOpened() {}
        }
        for (id in listOf("int-1", "int-2")) {
            ScarInterstitialLoader(app, queryInfos.byAdUnit[id], AdMetadata(id, "ad"), errors, handler).loadAd { events.add("loaded") }
        }
        // int-1 has query info and reaches the handler's load failure with code 3; int-2 has none
        // and goes to the error callback instead; the loaded callback never runs.
        assertEquals(listOf("failed 3", "Missing query info for ad int-2"), events)
    }
}
