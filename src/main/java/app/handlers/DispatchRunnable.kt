/*
 * Runs one of several actions chosen by the integer kind, casting the stored target to the type
 * that branch expects. Kind 0 fills three text views of the puzzle screen, and each other kind
 * forwards to a single call on its target. A kind paired with a target of another type throws
 * ClassCastException when run.
 */
package app.handlers

import app.dalvavia.com.R
import app.dalvavia.com.games.ImagepuzzleCat
import app.dalvavia.com.sdkoffers.unityads
import binding.ClickBinder
import com.applovin.exoplayer2.ui.d_2
import com.facebook.login.DeviceAuthDialog
import com.alrebex.ow.mvp.view.fragment.adapter.OnGoingAdapter
import com.alrebex.offerwall.widget.UsageStatPermissionDialog
import ui.Invalidation

class DispatchRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> with(target as ImagepuzzleCat) {
                // The info text reads: the after string, a space, count, a space, then the
                // earn_alert string. With count 3 it is "<after> 3 <earn_alert>".
                titleText.setText(getString(R.string.take_this))
                pointsView.setText(points.toString())
                val sb = StringBuilder()
                sb.append(getString(R.string.after))
                sb.append(' ')
                sb.append(count)
                sb.append(' ')
                sb.append(getString(R.string.earn_alert))
                infoText.setText(sb.toString())
            }
            1 -> with(target as unityads) {
                loadOffers()
            }
            2 -> with(target as Invalidation.Target) {
                invalidate()
            }
            3 -> with(target as d_2) {
                d_2.a(this)
            }
            4 -> with(target as DeviceAuthDialog) {
                h()
            }
            5 -> with(target as ClickBinder) {
                bind()
            }
            6 -> with(target as OnGoingAdapter) {
                OnGoingAdapter.redrawRows(this)
            }
            else -> with(target as UsageStatPermissionDialog) {
                // Every kind outside 0 to 6, negatives included, lands here, so the target must be
                // a UsageStatPermissionDialog.
                UsageStatPermissionDialog.showAppInfoOf(this)
            }
        }
    }
}
