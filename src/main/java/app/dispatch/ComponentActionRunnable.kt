/*
 * Picks one action by [kind] and casts [target] to the type that branch expects, so a mismatched
 * pair throws ClassCastException. Kinds 0 to 10 each have their own branch, and any other value
 * sends a TrackEvent. Kind 4 downloads an image on whatever thread runs this, then reports back
 * through runOnUiThread.
 */
package app.dispatch

import com.ytplayer.library.player.views.WebViewYouTubePlayer
import actions.ScreenActionRunnable
import actions.ScreenTaskRunnable
import android.app.Activity
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import androidx.activity.ComponentDialog
import androidx.core.app.ActivityCompat
import androidx.core.widget.ContentLoadingProgressBar
import app.dalvavia.com.games.Scratcher
import app.dalvavia.com.helper.Confetti
import app.dalvavia.com.helper.PopupAr
import c5.g0_2
import com.alrebex.adlibrary.web.webview.RBaseWebView
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import network.PopupRewardRequest
import app.network.ServerConfig

/*
* Runs one of several small actions on [target], chosen by [kind].
* */
class ComponentActionRunnable(val target: Any,
                              val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as WebViewYouTubePlayer).loadUrl("javascript:playVideo()")
            1 -> (target as ComponentDialog).onBackPressed()
            2 -> ActivityCompat.recreate(target as Activity)
            3 -> (target as ContentLoadingProgressBar).hide()
            4 -> {
                val scratcher = target as Scratcher
                try {
                    // A malformed URL or a failed connect throws IOException
                    // (MalformedURLException is a subclass), which posts the failure runnable
                    // instead.
                    val connection: URLConnection = URL(scratcher.imageUrl).openConnection() as HttpURLConnection
                    connection.doInput = true
                    connection.connect()
                    val inputStream = connection.getInputStream()
                    // use closes the stream even if decoding throws; an undecodable image stores
                    // null in images[0].
                    scratcher.images[0] = inputStream.use { BitmapFactory.decodeStream(it) }
                    // Both outcomes are posted with runOnUiThread so the screen reacts on the main
                    // thread.
                    scratcher.runOnUiThread(ScreenActionRunnable(scratcher, 6))
                } catch (e: IOException) {
                    scratcher.runOnUiThread(ScreenTaskRunnable(scratcher, 3))
                }
            }
            5 -> {
                val confetti = target as Confetti
                val animation = confetti.scaleAnimation
                // The animation may be null, so it is cancelled only when present, and before
                // finish().
                animation?.cancel()
                confetti.finish()
                // Must follow finish() so the closing uses the platform fade-in and fade-out.
                confetti.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            6 -> {
                val task = target as PopupAr.RewardTask
                // popup is the enclosing PopupAr, whose points go with the request.
                val popup = task.popup
                val points = popup.points
                val listener = PopupAr.RewardTask.ResultListener(task)
                // The request starts through ServerConfig.loadConfig with the popup as first
                // argument, and its result goes to a ResultListener built from the task.
                ServerConfig.loadConfig(popup, PopupRewardRequest(popup, points, listener))
            }
            7 -> (target as View).requestLayout()
            8 -> {
                val connection = target as g0_2.a_2
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + connection.a.action + " Releasing WakeLock."
                )
                connection.b.trySetResult(null)
            }
            9 -> RBaseWebView.loadHtml(target as RBaseWebView)
            10 -> com.alrebex.ow.bus.ChannelPost.deliver(target as com.alrebex.ow.bus.ChannelPost)
            else -> com.alrebex.track.utils.TrackEvent.send(target as com.alrebex.track.utils.TrackEvent)
        }
    }
}
