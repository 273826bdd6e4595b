/*
 * Kind 0 sets the player volume to value through the page's JavaScript; any other kind passes
 * value to a font callback as the failure reason.
 */
package app.dispatch

import com.ytplayer.library.player.views.WebViewYouTubePlayer
import androidx.core.content.res.ResourcesCompat

class IntActionRunnable(val target: Any?,
                        val value: Int,
                        val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as WebViewYouTubePlayer).loadUrl("javascript:setVolume(" + value + ")")
            else -> (target as ResourcesCompat.FontCallback).onFontRetrievalFailed(value)
        }
    }
}
