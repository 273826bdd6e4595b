/*
 * Routes view clicks to one of many screen actions, picked by the integer kind given when the
 * listener is built, with the target cast to the type each branch needs. Besides closing screens
 * and dialogs, it clears two stored secrets and restarts the app at Splash, opens the terms page,
 * submits a profile name change, and shares a referral link through Facebook with fallbacks. It
 * also switches the Youmi offerwall to its offers tab. A kind paired with the wrong target type
 * fails only at click time.
 */
package listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.core.view.GravityCompat
import app.dalvavia.com.Faq
import app.dalvavia.com.Leaderboard
import app.dalvavia.com.Splash
import app.dalvavia.com.Support
import app.dalvavia.com.account.Deeplink
import app.dalvavia.com.account.Login
import app.dalvavia.com.account.Profile
import app.dalvavia.com.account.Refs
import app.dalvavia.com.chatsupp.Chat
import app.dalvavia.com.games.GuessWord
import app.dalvavia.com.games.Imagepuzzle
import app.dalvavia.com.games.Jigsawpuzzle
import app.dalvavia.com.games.Quiz
import app.dalvavia.com.helper.Surf
import app.dalvavia.com.offers.PPVOffers
import app.listeners.ProfileRequestCallback
import com.aghajari.emojiview.view.AXEmojiImageView
import com.aghajari.emojiview.view.f_2
import com.alrebex.ow.mvp.view.fragment.DiscoveryFragment
import com.alrebex.ow.nativead.OWRXNativeView
import com.alrebex.playercommon.ui.InteractiveView
import com.tapjoy.sdk.R
import net.youmi.overseas.android.ui.activity.YoumiOffersWallActivity
import net.youmi.overseas.android.ui.fragment.YoumiAdsListFragment
import app.network.ApiClient
import app.network.PreferenceKeys
import offerwall.OfferwallConfig
import referral.ReferralHelper

/** Shared click listener; [kind] selects which screen's action runs on [target]. */
class NavClickRouter(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        // Kinds without their own branch fall to the Youmi branch at the end.
        when (kind) {
            0 -> (target as MenuHolder).run {
                // The holder's selected flag decides which of the two selection callbacks runs.
                if (selected) selectionListener.onSelected() else selectionListener.onDeselected()
            }
            1 -> {
                (target as Faq).finish()
            }
            2 -> (target as Leaderboard).run {
                finish()
            }
            3 -> (target as Support).run {
                finish()
            }
            4 -> (target as Deeplink.ResetPrompt).owner.run {
                val keys = PreferenceKeys.names
                // Two entries of PreferenceKeys.names are cleared from the owner's stored secrets
                // before the restart.
                ApiClient.clearSecret(this, keys[39])
                ApiClient.clearSecret(this, keys[16])
                // CLEAR_TASK together with NEW_TASK empties the current task, so Splash becomes
                // its only activity, and finish then closes the owner.
                startActivity(
                    Intent(applicationContext, Splash::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                )
                finish()
            }
            5 -> (target as Login).run {
                // The terms page address is built from the site_domain string and opened in Surf.
                startActivity(Intent(this, Surf::class.java).putExtra("url", "https://" + getString(R.string.site_domain) + "/terms"))
            }
            6 -> (target as Profile).finish()
            7 -> (target as ProfileRequestCallback).profile.run {
                val input = nameInput.text.toString()
                // Empty input does nothing. Otherwise updateType is set to 3 before submitUpdate
                // is called with the text.
                if (input.isNotEmpty()) {
                    updateType = 3
                    submitUpdate(input)
                }
            }
            8 -> (target as Refs).run {
                if (referralLink == null) {
                    Toast.makeText(this, getString(R.string.ref_link_not_ready), Toast.LENGTH_SHORT).show()
                } else {
                    val sendIntent = Intent(Intent.ACTION_SEND)
                    sendIntent.type = "text/plain"
                    // The share tries the full Facebook app first, which skips the chooser.
                    sendIntent.setPackage("com.facebook.katana")

                    sendIntent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        "Join " + getString(R.string.app_name) + ":"
                    )
                    sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        referralLink
                    )
                    try {
                        startActivity(sendIntent)
                    } catch (ex: ActivityNotFoundException) {
                        try {
                            // If that app is missing, the same intent is retried with the lite
                            // package.
                            sendIntent.setPackage("com.facebook.lite")
                            startActivity(sendIntent)
                        } catch (eks: ActivityNotFoundException) {
                            val share =
                                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + referralLink))
                            startActivity(share)
                        }
                    }
                }
            }
            9 -> (target as Chat).finish()
            10 -> (target as GuessWord).dialog.dismiss()
            11 -> (target as Imagepuzzle).dialog.dismiss()
            12 -> (target as Jigsawpuzzle).dialog.dismiss()
            13 -> (target as Quiz).run {
                dialog.dismiss()
                finish()
            }
            // Closes the referral holder.
            14 -> (target as ReferralHelper.Holder).close()
            15 -> (target as Surf).dialog.dismiss()
            16 -> (target as PPVOffers).run {
                finish()
            }
            17 -> (target as AXEmojiImageView).run {
                val emoji = d
                val listener = m
                if (listener != null) {
                    (listener as f_2.a).a(this, emoji, n, false)
                }
            }
            18 -> {
                androidx.browser.browseractions.b_2.g(target)
                throw NullPointerException()
            }
            // Kinds 19 to 22 delegate to static handlers that take the target and the view, and
            // view!! throws when the view is null.
            19 -> DiscoveryFragment.supportClick(target as DiscoveryFragment, view!!)
            20 -> OWRXNativeView.removeAdClick(target as OWRXNativeView, view!!)
            21 -> com.alrebex.ow.widget.MyAppsTimeLimitConfirmClick.onClick(target as () -> Unit, view!!)
            22 -> InteractiveView.closeClick(target as InteractiveView, view!!)

            //YOUMI
            else -> (target as YoumiOffersWallActivity).run {
                // Any Exception is printed and swallowed, so the steps done before it stay in
                // effect.
                try {
                    // If the offers item is already selected, the drawer is just closed.
                    if (navOffers.isSelected()) {
                        drawerLayout.closeDrawer(GravityCompat.START)
                    } else {
                        selectNavItem(0)
                        // The ads list fragment is created and added only once, and adding it also
                        // makes it visible.
                        if (adsListFragment == null) {
                            adsListFragment = YoumiAdsListFragment()
                            supportFragmentManager.beginTransaction().add(net.youmi.overseas.android.R.id.fl_content, adsListFragment)
                                .commit()
                        }
                        val records = recordFragment
                        // recordFragment is hidden only when it exists and is attached to the
                        // activity.
                        if (records != null && records.isAdded()) {
                            // The record fragment is hidden and the ads list shown in one
                            // transaction.
                            supportFragmentManager.beginTransaction().hide(recordFragment).show(adsListFragment)
                                .commit()
                        }
                        drawerLayout.closeDrawer(GravityCompat.START)
                        // listStatusView is shown only while listStatusShown is true.
                        listStatusView.setVisibility(if (listStatusShown) View.VISIBLE else View.GONE)
                        // The title is filled with the currency name from the OfferwallConfig
                        // singleton.
                        titleView.setText(getString(net.youmi.overseas.android.R.string.youmi_earn_coins, OfferwallConfig.getInstance().currencyName))
                    }
                } catch (error: Exception) {
                    error.printStackTrace()
                }
            }
        }
    }
}
