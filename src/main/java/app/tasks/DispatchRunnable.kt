/*
 * A Runnable that stores one target and an integer kind; each run casts the target to the type
 * that kind needs and makes one call on it. Nothing is checked when the task is built, so a target
 * of the wrong type throws ClassCastException only when run executes. Kinds 0 and 5 to 13 call
 * into player, view, activity or SDK code. Kind 6 posts another task to the UI thread instead of
 * acting itself. Any kind outside 0..14 treats the target as an Int callback.
 */
package app.tasks

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.widget.ContentLoadingProgressBar

import app.dalvavia.com.games.GuessWord
import app.dalvavia.com.sdkoffers.ActivityTask
import app.dalvavia.com.sdkoffers.applovin
import app.dalvavia.com.sdkoffers.youmi
import app.referral.CacheStore

import com.facebook.GraphRequest
import com.facebook.appevents.FlushReason
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.material.search.SearchBar
import com.google.android.material.search.SearchView
import com.google.android.material.timepicker.MaterialTimePicker
import com.alrebex.ow.mvp.presenter.impl.OpenBrowserJump

import safety.SafeCall

import net.youmi.overseas.android.YoumiOffersWallSdk

import com.ytplayer.library.player.YouTubePlayerBridge.YouTubePlayerBridgeCallbacks

import unnamed.LoadingPanel

/**
 * Both fields are fixed at construction, so running the same instance again repeats its action.
 */
internal class DispatchRunnable(target: Any, kind: Int) : Runnable {
    // Kind: 0 -> onReady to player listeners, 1 -> reset loading controller, 2 -> invalidate toolbar menu,
    // 3..14 -> view and SDK callbacks, any other -> presenter callback
    private val kind: Int
    private val target: Any

    init {
        this.target = target
        this.kind = kind
    }

    override fun run() {
        when (kind) {
            0 -> {
                // Two casts happen here: the target must be a TaskOwner and its host a
                // YouTubePlayerBridgeCallbacks, or run throws.
                val owner = target as TaskOwner
                val dispatcher = owner.host as YouTubePlayerBridgeCallbacks
                // Each listener gets onReady with the same player instance from getInstance; with
                // no listeners this branch does nothing.
                for (listener in dispatcher.getListeners()) {
                    listener.onReady(dispatcher.getInstance())
                }
            }
            1 -> {
                val controller = target as LoadingPanel.Controller
                controller.setProgress(0.0f)
            }
            2 -> {
                val toolbar = target as Toolbar
                toolbar.invalidateMenu()
            }
            3 -> {
                val carousel = target as Carousel
                carousel.refresh()
            }
            4 -> {
                val view = target as ContentLoadingProgressBar
                view.show()
            }
            5 -> {
                val word = target as GuessWord
                word.animatedView.startAnimation(word.animation)
            }
            6 -> {
                val activity = target as applovin
                // runOnUiThread runs the ActivityTask with kind 2 at once when already on the UI
                // thread, and otherwise queues it there.
                activity.runOnUiThread(ActivityTask(activity, 2))
            }
            7 -> {
                val activity = target as youmi
                // The dialog is dismissed and the offers wall started with this activity and its
                // userId before the "youmi" key is cached as "1" and the activity finishes.
                activity.dialog.dismiss()
                YoumiOffersWallSdk.startOffersWall(activity, activity.userId)
                CacheStore.save("youmi", "1")
                activity.finish()
            }
            8 -> {
                val controlView = target as com.applovin.exoplayer2.ui.f_2
                com.applovin.exoplayer2.ui.f_2.u(controlView)
            }
            9 -> {
                val flushReason = target as FlushReason
                // The call is skipped while SafeCall reports f_2 as crashing, and any Throwable it
                // raises goes to handleThrowable instead of propagating, so run returns normally.
                if (!SafeCall.isCrashing(com.facebook.appevents.f_2::class.java)) {
                    try {
                        com.facebook.appevents.f_2.d(flushReason)
                    } catch (e: Throwable) {
                        SafeCall.handleThrowable(com.facebook.appevents.f_2::class.java, e)
                    }
                }
            }
            10 -> {
                val request = target as GraphRequest
                com.facebook.appevents.cloudbridge.c.a(request)
            }
            11 -> {
                val controlView = target as PlayerControlView
                controlView.j()
            }
            12 -> {
                val searchBar = target as SearchBar
                searchBar.startOnLoadAnimation()
            }
            13 -> {
                val searchView = target as SearchView
                searchView.requestFocusAndShowKeyboard()
            }
            14 -> {
                // The picker posts its own reset of the input chips when its view is created.
                target as MaterialTimePicker
            }
            else -> {
                // Kinds below 0 or above 14, for example 15 or -1, reach here. At run time the
                // cast checks only that the target is a one-argument function, because the Int
                // parameter type is erased.
                val onComplete = target as (Int) -> Unit
                OpenBrowserJump.Result.succeeded(onComplete)
            }
        }
    }
}
