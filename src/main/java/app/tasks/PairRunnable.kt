/*
 * A Runnable that stores two values and a kind; each run casts them and makes one call. That call
 * sends a video id to player listeners, passes a Uri to the connection pool, loads a rewarded ad,
 * hands an error or decoder name to a player dispatcher, or logs an app event. The second
 * constructor always sets kind 6, which reaches the default branch. It stores parameters in first
 * and eventName in second, the same slots that branch reads back.
 */
package app.tasks

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool

import ads.RewardedLoadCallback
import analytics.AppContext
import app.dalvavia.com.Home
import events.EventLogger

import com.applovin.exoplayer2.m.n_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.material.floatingactionbutton.FloatingActionButton

import com.ytplayer.library.player.YouTubePlayerBridge.YouTubePlayerBridgeCallbacks

import safety.SafeCall

internal class PairRunnable : Runnable {
    // Kind: 0 -> video id to player listeners, 1 -> connection pool callback, 2 -> load rewarded ad,
    // 3..5 -> player callbacks, any other -> log app event
    private val kind: Int
    private val first: Any?
    private val second: Any?

    constructor(first: Any?, second: Any?, kind: Int) {
        this.first = first
        this.second = second
        this.kind = kind
    }

    /**
     * Kind 6 lies outside 0..5, so this constructor always selects the logging branch. Swapping
     * the two slots would make both of its casts fail.
     */
    constructor(eventName: String, parameters: Bundle) {
        kind = 6
        second = eventName
        first = parameters
    }

    override fun run() {
        when (kind) {
            0 -> {
                val owner = first as TaskOwner
                val videoId = second as String
                val dispatcher = owner.host as YouTubePlayerBridgeCallbacks
                // Every listener gets the same player instance and video id; with no listeners
                // nothing happens.
                for (listener in dispatcher.getListeners()) {
                    listener.onVideoId(dispatcher.getInstance(), videoId)
                }
            }
            1 -> {
                val pool = first as TrustedWebActivityServiceConnectionPool
                val uri = second as Uri
                TrustedWebActivityServiceConnectionPool.a(pool, uri)
            }
            2 -> {
                val activity = first as Activity
                val fab = second as FloatingActionButton
                // A fresh default AdRequest is built on each run. The application context, not the
                // activity, is passed to load, and the activity and button go to
                // RewardedLoadCallback, which receives the load result.
                val adRequest = AdRequest.Builder().build()
                RewardedAd.load(
                    activity.applicationContext,
                    Home.rewardedAdUnitId,
                    adRequest,
                    RewardedLoadCallback(activity, fab)
                )
            }
            3 -> {
                val dispatcher = first as com.applovin.exoplayer2.b.g_2.a_2
                val error = second as Exception
                com.applovin.exoplayer2.b.g_2.a_2.j(dispatcher, error)
            }
            4 -> {
                val dispatcher = first as com.applovin.exoplayer2.d.g_2.a_2
                val error = second as com.applovin.exoplayer2.d.g_2
                com.applovin.exoplayer2.d.g_2.a_2.f(dispatcher, error)
            }
            5 -> {
                val dispatcher = first as n_2.a_2
                val decoderName = second as String
                n_2.a_2.f(dispatcher, decoderName)
            }
            else -> {
                val eventName = second as String
                val parameters = first as Bundle
                // The guard is keyed on EventLogger; while it is marked crashing the event is
                // dropped. Any Throwable from creating the logger or logging goes to
                // handleThrowable instead of propagating.
                if (!SafeCall.isCrashing(EventLogger::class.java)) {
                    try {
                        // A new logger is created from AppContext.get() on every run, with null as
                        // its second argument.
                        val context: Context = AppContext.get()
                        com.facebook.appevents.InternalAppEventsLogger(context, null).d(parameters, eventName)
                    } catch (e: Throwable) {
                        SafeCall.handleThrowable(EventLogger::class.java, e)
                    }
                }
            }
        }
    }
}
