package app.dispatch

import a.a.a.a.f.d_2
import androidx.core.content.res.ResourcesCompat

class IntActionRunnable(val target: Any?,
                        val value: Int,
                        val kind: Int) : Runnable {
    override fun run() {
        // kind 0 passes value to the player's volume call; any other kind hands it to the font
        // callback.
        when (kind) {
            0 -> (target as d_2).loadUrl("javascript:setVolume(" + value + ")")
            else -> (target as ResourcesCompat.FontCallback).onFontRetrievalFailed(value)
        }
    }
}
