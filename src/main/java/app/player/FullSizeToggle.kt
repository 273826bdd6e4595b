package app.player

import android.view.View
import android.view.ViewGroup

class FullSizeToggle(val view: View) {
    val listeners = HashSet<t8.b_2>()
    var expanded = false

    fun expand() {
        // Repeated calls do nothing, so listeners fire only on a real change.
        if (expanded) return
        expanded = true
        view.layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }.also {
            // Reassigning layoutParams makes the view lay out again; changing the fields alone
            // would not.
            view.layoutParams = it
        }
        listeners.forEach { it.g() }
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
        listeners.forEach { it.e() }
    }
}
