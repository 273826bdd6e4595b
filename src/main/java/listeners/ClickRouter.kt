/*
 * Routes view clicks to one of many screen actions, picked by the integer kind given when the
 * listener is built. Each branch casts the target to the type it expects, so a kind paired with
 * the wrong target fails only when clicked. Most branches close a screen or dialog. Others
 * validate and send a support message, copy or share a referral link through Telegram, store a
 * do-not-show preference, or log a tracked button tap before forwarding it.
 */
package listeners

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import app.dalvavia.com.Home
import app.dalvavia.com.Support
import app.dalvavia.com.account.Deeplink
import app.dalvavia.com.account.Login
import app.dalvavia.com.account.Profile
import app.dalvavia.com.account.Refs
import app.dalvavia.com.account.Settings
import app.dalvavia.com.games.Imagepuzzle
import app.dalvavia.com.games.Jigsawpuzzle
import app.dalvavia.com.games.Quiz
import app.dalvavia.com.games.Scratcher
import app.dalvavia.com.games.Slot
import app.dalvavia.com.games.TournamentRes
import app.dalvavia.com.helper.GlobalMsg
import app.dalvavia.com.helper.PushMsg
import app.dalvavia.com.offers.APIOffers
import app.dalvavia.com.offers.Offers
import app.listeners.ProfileRequestCallback
import com.facebook.internal.WebDialog
import com.facebook.login.DeviceAuthDialog
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.alrebex.ow.mvp.view.fragment.DiscoveryFragment
import com.alrebex.playercommon.ui.EndCardView
import com.tapjoy.sdk.R
import net.youmi.overseas.android.ui.activity.YoumiOffersWallActivity
import referral.ReferralHelper
import safety.SafeCall
import social.AutoLogSettings
import social.TrackedButton

/** Shared click listener; [kind] selects which screen's action runs on [target]. */
class ClickRouter(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        // Kinds without their own branch fall to the last case and are treated as the Youmi
        // offerwall activity.
        when (kind) {
            0 -> (target as MenuHolder).panel.run {
                // The panel is made invisible while isOpen is true and fully opaque otherwise.
                setAlpha(if (isOpen) 0.0f else 1.0f)
            }
            1 -> (target as Support).run {
                val message = messageInput.text.toString()
                // An empty message is ignored silently, 1 to 19 characters only brings a toast,
                // and 20 or more is sent, so 15 characters is rejected and 20 goes through.
                if (message.isNotEmpty()) {
                    if (message.length < 20) {
                        Toast.makeText(this, getString(R.string.support_too_short), Toast.LENGTH_LONG).show()
                    } else {
                        sendMessage(message, true)
                    }
                }
            }
            2 -> (target as Deeplink.ErrorPrompt).owner.finishAndRemoveTask()
            3 -> (target as Login).showLoginForm()
            4 -> (target as Profile).run {
                // Result code 9 is set before finish so the calling activity receives it.
                setResult(9)
                finish()
            }
            5 -> (target as ProfileRequestCallback).profile.run {
                // If no clipboard service is returned, nothing is copied and no toast appears.
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                if (clipboard != null) {
                    val clip = ClipData.newPlainText("Referral Link", hintText.getText())
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(this, getString(R.string.copied), Toast.LENGTH_SHORT).show()
                }
            }
            6 -> (target as Refs).run {
                if (referralLink == null) {
                    Toast.makeText(this, getString(R.string.ref_link_not_ready), Toast.LENGTH_SHORT).show()
                } else {
                    val sendIntent = Intent(Intent.ACTION_SEND)
                    sendIntent.type = "text/plain"
                    // The share is limited to Telegram, and when it is not installed the caught
                    // ActivityNotFoundException becomes a toast.
                    sendIntent.setPackage("org.telegram.messenger")
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Join " + getString(R.string.app_name) + ":")
                    sendIntent.putExtra(Intent.EXTRA_TEXT, referralLink)
                    try {
                        startActivity(sendIntent)
                    } catch (ex: ActivityNotFoundException) {
                        Toast.makeText(this, "Telegram is not been installed.", Toast.LENGTH_LONG).show()
                    }
                }
            }
            7 -> (target as Settings).run {
                setResult(9)
                finish()
            }
            8 -> (target as Imagepuzzle).dialog.dismiss()
            9 -> (target as Jigsawpuzzle).board.getHelp()
            10 -> (target as Quiz).dialog.dismiss()
            11 -> (target as Scratcher).run {
                onBackPressed()
            }
            12 -> (target as Slot).run {
                // Offers is opened and Slot finished, so the back button does not return to Slot.
                startActivity(Intent(this, Offers::class.java))
                finish()
            }
            13 -> (target as TournamentRes).run {
                finish()
            }
            14 -> (target as GlobalMsg).run {
                // The id is stored under "rmid" only when it is non-null and the checkbox is
                // ticked, and apply() writes it asynchronously.
                if (id != null && dntShow.isChecked) {
                    Home.prefs.edit().putString("rmid", id).apply()
                }
                finish()
                // The fade transition is set right after finish so it applies to this closing.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            15 -> {
                val context = target as Context
                // The referral dialog is held statically, and the target must be an Activity for
                // the cast below to succeed.
                ReferralHelper.dialog.dismiss()
                (context as Activity).finish()
            }
            16 -> (target as PushMsg).run {
                finish()
            }
            17 -> (target as APIOffers).run {
                finish()
            }
            18 -> {
                // Logs the tap, then forwards the click to the button's own listener
                val button = target as TrackedButton
                // If the class as a whole is flagged as crashing, the tap is neither logged nor
                // forwarded.
                if (!SafeCall.isCrashing(TrackedButton::class.java)) {
                    try {
                        val context = button.context
                        // A flag on this one button skips only the logging, and the click is still
                        // forwarded.
                        if (!SafeCall.isCrashing(button)) {
                            try {
                                val logger = com.facebook.appevents.InternalAppEventsLogger(context, null)
                                val eventName = button.tapEventName
                                // The event name is passed only when AutoLogSettings is enabled.
                                // Errors here are handled per button and do not stop the
                                // forwarding below.
                                if (AutoLogSettings.isEnabled()) {
                                    logger.f(eventName, null)
                                }
                            } catch (error: Throwable) {
                                SafeCall.handleThrowable(button, error)
                            }
                        }
                        val internalListener = button.internalClickListener
                        // The internal listener takes precedence, and the external one runs only
                        // when no internal listener is set.
                        if (internalListener != null) {
                            internalListener.onClick(view)
                        } else {
                            val externalListener = button.externalClickListener
                            externalListener?.onClick(view)
                        }
                    } catch (error: Throwable) {
                        // Failures while forwarding are reported against the class, not the single
                        // button.
                        SafeCall.handleThrowable(TrackedButton::class.java, error)
                    }
                }
            }
            19 -> (target as WebDialog).cancel()
            20 -> (target as DeviceAuthDialog).e()
            21 -> {
                target as StyledPlayerControlView.a_2
            }
            // Kinds 22 to 24 delegate to static handlers that take the target and the view, so
            // view!! throws when the view is null.
            22 -> DiscoveryFragment.returnClick(target as DiscoveryFragment, view!!)
            23 -> com.alrebex.ow.widget.TermsConfirmAcceptClick.onClick(target as () -> Unit, view!!)
            24 -> EndCardView.cardClick(target as EndCardView, view!!)
            //YOUMI
            else -> (target as YoumiOffersWallActivity).run {
                // Closes the offerwall activity.
                finish()
            }
        }
    }
}
