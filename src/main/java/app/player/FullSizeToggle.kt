/*
 * Switches a view between full size and wrap-content height, notifying each registered listener on
 * every real change.
 */
package app.player

import android.view.View
import android.view.ViewGroup
import com.ytplayer.library.player.listeners.YouTubePlayerFullScreenListener

class FullSizeToggle(val view: View) {
    val listeners = HashSet<YouTubePlayerFullScreenListener>()
    var expanded = false

    fun expand() {
        // Repeated calls return early, so listeners hear enter and exit once per transition.
        if (expanded) return
        expanded = true
        view.layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }.also {
            // Reassigning layoutParams makes the view request a new layout; mutating the object
            // alone does not.
            view.layoutParams = it
        }
        listeners.forEach { it.onYouTubePlayerEnterFullScreen() }
    }

    fun collapse() {
        if (!expanded) return
        expanded = false
        view.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }.also {
            view.layoutParams = it
        }
        listeners.forEach { it.onYouTubePlayerExitFullScreen() }
    }
}
