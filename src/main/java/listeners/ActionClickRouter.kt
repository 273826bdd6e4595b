/*
 * Routes view clicks to one of many screen actions, picked by the integer kind fixed when the
 * listener is built. Each branch casts the stored target to the type it expects, so kind and
 * target must be paired correctly when the router is created; a mismatch fails only on click. The
 * branches close dialogs and screens, share a referral link through WhatsApp, start a wheel spin
 * and charge for it, queue a file download, and switch the Youmi offerwall to its task-record tab.
 * The router keeps no state of its own, and everything it changes lives on the target.
 */
package listeners

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.animation.AnticipateInterpolator
import android.webkit.CookieManager
import android.widget.Toast
import androidx.core.view.GravityCompat
import app.dalvavia.com.Home
import app.dalvavia.com.account.Deeplink
import app.dalvavia.com.account.Refs
import app.dalvavia.com.games.GuessWord
import app.dalvavia.com.games.Jigsawpuzzle
import app.dalvavia.com.games.Quiz
import app.dalvavia.com.games.Tournament
import app.dalvavia.com.games.Wheel
import app.dalvavia.com.helper.Confetti
import app.dalvavia.com.helper.PopupNotif
import app.dalvavia.com.helper.Surf
import app.dalvavia.com.offers.Yt
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.alrebex.ow.nativead.OWRXNativeView
import com.tapjoy.sdk.R
import net.youmi.overseas.android.ui.activity.YoumiOffersWallActivity
import net.youmi.overseas.android.ui.fragment.YoumiUserTaskRecordFragment
import network.WheelAnimListener
import app.network.WheelView
import offerwall.OfferwallConfig

/** Shared click listener; [kind] selects which screen's action runs on [target]. */
class ActionClickRouter(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    /**
     * The suppression covers the unchecked cast of target to a function type in kind 15.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        // Any kind without its own branch, including negative values, falls to the Youmi branch,
        // so a wrong target there also throws a cast exception.
        when (kind) {
            0 -> {
                (target as MenuHolder).run {
                    // The click goes to the holder's own listener with targetView as the argument,
                    // not the view that was tapped.
                    clickListener.onClick(targetView)
                }
            }
            1 -> (target as Deeplink.ResetPrompt).owner.finishAndRemoveTask()
            2 -> {
                (target as Refs).run {
                    // While referralLink is still null, only a short toast is shown and nothing is
                    // shared.
                    if (referralLink == null) {
                        Toast.makeText(this, getString(R.string.ref_link_not_ready), Toast.LENGTH_SHORT).show()
                    } else {
                        val sendIntent = Intent(Intent.ACTION_SEND)
                        sendIntent.type = "text/plain"
                        // Limiting the intent to one package skips the chooser, so startActivity
                        // throws ActivityNotFoundException when WhatsApp is absent, and the catch
                        // below turns that into a toast.
                        sendIntent.setPackage("com.whatsapp")
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Join " + getString(R.string.app_name) + ":")
                        sendIntent.putExtra(Intent.EXTRA_TEXT, referralLink)
                        try {
                            startActivity(sendIntent)
                        } catch (ex: ActivityNotFoundException) {
                            Toast.makeText(this, "Whatsapp is not been installed.", Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
            3 -> {
                (target as GuessWord).run {
                    // The dialog is dismissed before finish, so it does not outlive the activity
                    // that owns it.
                    dialog.dismiss()
                    finish()
                }
            }
            4 -> (target as Jigsawpuzzle).run {
                dialog.dismiss()
                finish()
            }
            5 -> (target as Quiz).run {
                // cancel() stops the running animation, if one runs, and clearAnimation() detaches
                // it. answerLocked is cleared before reset() and showOptions(false) run.
                questionView.animation?.cancel()
                questionView.clearAnimation()
                answerLocked = false
                reset()
                showOptions(false)
            }
            6 -> (target as Tournament).run {
                finish()
            }
            7 -> (target as Wheel).run {
                // Taps during a spin do nothing at all, not even the button's scale animation.
                if (!wheelView.spinning) {
                    spinButton.startAnimation(scaleAnimation)
                    // With no plays recorded, only a toast is shown and the balance is left alone.
                    if (playedCount == 0) {
                        Toast.makeText(this, getString(R.string.wheel_no_plays), Toast.LENGTH_LONG).show()
                    } else {
                        // Only plays beyond the free ones are charged: with balance 100,
                        // multiplier 3, freeCount 1 and cost 10, the text becomes 100 - 2*10 = 80,
                        // and with freeCount 5 nothing is deducted. parseInt throws if
                        // Home.balance is not an integer string.
                        balanceText.text = (Integer.parseInt(Home.balance) - (if (freeCount > multiplier) 0 else (multiplier - freeCount)) * cost).toString()
                        val spinner = wheelView
                        // When no spins are left, busy is set and the first message is shown, and
                        // the wheel does not turn.
                        if (spinner.spinsLeft == 0) {
                            val message: String = WheelView.messages[0]
                            busy = true
                            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                        } else if (!spinner.spinning) {
                            spinner.spinning = true

                            // The animator and its listener are created only on the first spin of
                            // this WheelView and reused afterwards.
                            if (null == spinner.animator) {
                                spinner.animListener = WheelAnimListener(spinner)
                                spinner.animator = spinner.animate()
                                    .setListener(spinner.animListener)
                            }
                            // The remainder keeps the sign, so a rotation of -450 becomes -90.
                            // Because rotation(720f) targets an absolute angle, the wheel then
                            // turns 720 - startAngle degrees, for example 630 from 90.
                            val startAngle: Float = spinner.rotation % 360.0f
                            spinner.rotation = startAngle
                            // Duration shrinks as the start angle grows. At startAngle 0 it is 4000 ms.
                            // At startAngle 180, 180*360/2000 = 32.4 truncates to 32, giving 3968 ms.
                            val duration = 4000 - (startAngle * 360.0f / 2000.0f).toInt()
                            // Since startAngle lies strictly between -360 and 360, the duration
                            // stays between 3936 and 4064 ms.
                            spinner.animator.setInterpolator(
                                AnticipateInterpolator(0.5f)
                            ).setDuration(duration.toLong()).rotation(720f).start()
                            // stopTask is posted 5000 ms after start, which is later than the
                            // longest possible animation.
                            spinner.spinHandler.postDelayed(spinner.stopTask, 5000L)
                        }
                    }
                }
            }
            8 -> (target as Confetti).run {
                finish()
            }
            9 -> (target as PopupNotif).onBackPressed()
            10 -> {
                (target as Surf).run {
                    dialog.dismiss()
                    // Builds the download from the Surf fields url, mimeType, userAgent and
                    // fileName, after first closing the dialog.
                    val request: DownloadManager.Request =
                        DownloadManager.Request(Uri.parse(url))
                    request.setMimeType(mimeType)
                    // The WebView's cookies and user agent go with the request, so the server sees
                    // the same session as the page.
                    val cookies: String? = CookieManager.getInstance().getCookie(url)
                    request.addRequestHeader("cookie", cookies)
                    request.addRequestHeader("User-Agent", userAgent)
                    request.setDescription("Downloading file...")
                    request.setTitle(fileName)
                    request.allowScanningByMediaScanner()
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    // The file is saved under fileName in the public Downloads folder, and a
                    // notification stays visible during the download and after it completes.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                    val dm: DownloadManager =
                        getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    dm.enqueue(request)
                    Toast.makeText(applicationContext, "Downloading File", Toast.LENGTH_LONG).show()
                }
            }
            // Only the dialog is closed, and the Yt screen stays open.
            11 -> (target as Yt).dialog.dismiss()
            12 -> {
                androidx.browser.browseractions.b_2.g(target)
                throw NullPointerException()
            }
            13 -> (target as StyledPlayerControlView.f_2).run {
                // Adapter positions 0 and 1 each pass a different field with the anchor, and any
                // other position dismisses m; the !! assertions throw when the anchor is null.
                val position = adapterPosition
                val controlView = `this$0`
                val anchor = controlView.B
                if (position == 0) {
                    controlView.f(controlView.j, anchor!!)
                } else if (position == 1) {
                    controlView.f(controlView.l, anchor!!)
                } else {
                    controlView.m.dismiss()
                }
            }
            // The view must be non-null here, because view!! throws otherwise.
            14 -> OWRXNativeView.cancelClick(target as OWRXNativeView, view!!)
            15 -> com.alrebex.ow.widget.DiscoveryTimeLimitConfirmClick.onClick(target as () -> Unit, view!!)

            //YOUMI
            else -> (target as YoumiOffersWallActivity).run {
                // Any Exception is printed and swallowed, so the steps done before it stay in
                // effect.
                try {
                    // If the records item is already selected, the drawer is just closed.
                    if (navRecords.isSelected()) {
                        drawerLayout.closeDrawer(GravityCompat.START)
                    } else {
                        selectNavItem(1)
                        // The record fragment is created and added only once, and adding it also
                        // makes it visible.
                        if (recordFragment == null) {
                            recordFragment = YoumiUserTaskRecordFragment()
                            supportFragmentManager.beginTransaction().add(net.youmi.overseas.android.R.id.fl_content, recordFragment)
                                .commit()
                        }
                        val ads = adsListFragment
                        // adsListFragment is hidden only when it exists and is attached to the
                        // activity.
                        if (ads != null && ads.isAdded()) {
                            supportFragmentManager.beginTransaction().hide(adsListFragment).show(recordFragment)
                                .commit()
                        }
                        drawerLayout.closeDrawer(GravityCompat.START)
                        // listStatusView is always hidden on this tab, unlike the list tab, where
                        // listStatusShown decides.
                        listStatusView.setVisibility(View.GONE)
                        // The title is filled with the user id from the OfferwallConfig singleton.
                        titleView.setText(getString(net.youmi.overseas.android.R.string.youmi_user_id_format, OfferwallConfig.getInstance().userId))
                    }
                } catch (error: Exception) {
                    error.printStackTrace()
                }
            }
        }
    }
}
