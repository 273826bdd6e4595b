/*
 * Handles clicks for many screens through one listener. The constructor pairs a target object with
 * a type number, and onClick casts the target to the class that type expects before running that
 * screen's action. Types 0 through 28 each have their own branch, and any other number is treated
 * as a YoumiTaskDetailActivity. Pairing a type with the wrong target fails at the cast with
 * ClassCastException. Many branches just forward to a method on the target. Others hold their own
 * logic: registration checks, block-list toggling, hint requests, slot spins, the wheel multiplier
 * and rewarded ads.
 */
package app.listeners

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Patterns
import android.view.View
import android.widget.Toast
import app.chat.listeners.ChatMessagesAdapter
import app.dalvavia.com.Home
import app.dalvavia.com.R
import app.dalvavia.com.account.Login
import app.dalvavia.com.account.LoginPhone
import app.dalvavia.com.account.Refs
import app.dalvavia.com.account.Register
import app.dalvavia.com.account.Settings
import app.dalvavia.com.account.wHistory
import app.dalvavia.com.chatsupp.Chat
import app.dalvavia.com.games.GuessWord
import app.dalvavia.com.games.Lotto
import app.dalvavia.com.games.QuizCat
import app.dalvavia.com.games.Scratcher
import app.dalvavia.com.games.ScratcherCat
import app.dalvavia.com.games.Slot
import app.dalvavia.com.games.Tournament
import app.dalvavia.com.games.Wheel
import app.dalvavia.com.helper.PopupPreQuiz
import app.dalvavia.com.helper.Surf
import app.dalvavia.com.offers.GlobalAds
import app.dalvavia.com.offers.Offers
import com.facebook.login.widget.ToolTipPopup
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.search.SearchView
import com.alrebex.ow.mvp.view.dialog.QADialog
import com.alrebex.offerwall.widget.RXWallMyAppsNavigation
import com.alrebex.playercommon.ui.BaseVideoActivity
import hints.LetterHint
import java.util.Objects
import net.youmi.overseas.android.ui.activity.YoumiTaskDetailActivity
import app.network.LetterHintLoader
import app.network.ServerConfig
import safety.SafeCall
import binding.ClickBinder

class ViewClickListener (
    private val target: Any,
    private val type : Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (type == 0) {
            val login = target as Login
            // The options ask Google Sign-In for an ID token meant for the server client id, plus
            // the email.
            val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(login.getString(R.string.server_client_id))
                .requestEmail().build()
            val googleClient = GoogleSignIn.getClient(login, signInOptions)
            val signInIntent = googleClient.signInIntent
            // The sign-in result comes back to Login's onActivityResult with request code 235, so
            // the code checked there has to match.
            login.startActivityForResult(signInIntent, 235)
        } else if (type == 1) {
            (target as LoginPhone).submitPhone()
        } else if (type == 2) {
            val refs = target as Refs
            val clipboard = refs.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The referral code goes to the clipboard as plain text labelled "ReferralCode",
            // followed by a long toast.
            val clip = ClipData.newPlainText("ReferralCode", refs.userCode)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(refs, refs.getString(R.string.code_copied), Toast.LENGTH_LONG).show()
        }  else if (type == 3) {
            val reg = target as Register
            // All fields are copied into the Register object before any check, so the stored
            // values change even when validation stops the submit.
            reg.username = Objects.requireNonNull(reg.usernameInput.text).toString()
            reg.email = Objects.requireNonNull(reg.emailInput.text).toString()
            reg.password = Objects.requireNonNull(reg.passwordInput.text).toString()
            val confirmPassword =
                Objects.requireNonNull(reg.confirmPasswordInput.text).toString()
            // A password mismatch returns at once, so no other field error is shown on the same
            // click.
            if (reg.password != confirmPassword) {
                reg.confirmPasswordInput.error = reg.getString(R.string.password_mismatch)
                return
            }
            // A referrer code already set on Register is kept and the input is ignored. An empty
            // input is allowed; otherwise exactly 13 characters are needed. For example, a
            // 12-character code gets invalid_code, while a 13-character one is stored.
            if (reg.referrerCode == null) {
                val maybeReferrer =
                    Objects.requireNonNull(reg.referrerInput.text).toString()
                if (maybeReferrer.isNotEmpty() && maybeReferrer.length != 13) {
                    reg.referrerInput.error = reg.getString(R.string.invalid_code)
                    return
                }
                if (maybeReferrer.length == 13) {
                    reg.referrerCode = maybeReferrer
                }
            }
            // Because of the else-if chain, only the first failing field gets an error; an empty
            // name with a bad email marks only the name. A password must be 8 to 20 characters:
            // lengths 8 and 20 pass, 7 and 21 fail.
            var cancel = false
            if (reg.username.isEmpty()) {
                reg.usernameInput.error = reg.getString(R.string.enter_name)
                cancel = true
            } else if (reg.email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(reg.email).matches()) {
                reg.emailInput.error = reg.getString(R.string.email_error)
                cancel = true
            } else {
                if (reg.password.isEmpty()) {
                    reg.passwordInput.error = reg.getString(R.string.enter_password)
                    cancel = true
                } else if (reg.password.length < 8) {
                    reg.passwordInput.error = reg.getString(R.string.password_min_length)
                    cancel = true
                } else if (reg.password.length > 20) {
                    reg.passwordInput.error = reg.getString(R.string.password_max_length)
                    cancel = true
                }
            }
            if (cancel) return
            reg.submitRegistration()
        } else if (type == 4){
            val settings = target as Settings
            // Highlights the "on" button, dims the "off" one and stores is_hw as true; apply saves
            // without waiting for the write.
            settings.hwOnButton.setBackgroundResource(R.drawable.row_gd)
            settings.hwOffButton.setBackgroundResource(R.drawable.dwrk)
            settings.prefs.edit().putBoolean("is_hw", true).apply()
        } else if (type == 5){
            (target as wHistory).finish()
        } else if (type == 6){
            (target as Chat).sendMessage()
        } else if (type == 7){
            // toggles the selected id in the stored block list
            val adapter = target as ChatMessagesAdapter
            if (adapter.selectedId != null) {
                // The stored list is each id followed by "||", e.g. "a||b||". A click toggles the
                // selected id in or out; a leading "||" makes only whole ids match.
                if (("||" + adapter.blockedIds).contains("||" + adapter.selectedId + "||")) {
                    // Example: with "a||b||" stored and b selected, the prefixed "||a||b||"
                    // becomes "||a||" and substring(2) leaves "a||". Selecting c instead appends
                    // to give "a||b||c||".
                    adapter.blockedIds = ("||" + adapter.blockedIds).replace("||" + adapter.selectedId + "||", "||").substring(2)
                } else {
                    adapter.blockedIds = adapter.blockedIds + adapter.selectedId + "||"
                }
                // commit writes synchronously, so the list is saved before the adapter redraws
                // with it.
                Home.prefs.edit().putString("cblk", adapter.blockedIds).commit()
                adapter.notifyDataSetChanged()
            }
            // The options dialog closes even when no id was selected.
            adapter.optionsDialog.dismiss()
        } else if (type == 8){
            val guessWord = target as GuessWord
            // When offline only the no_internet toast shows, and when the word is already solved
            // the click does nothing.
            if (guessWord.isConnected) {
                if (!guessWord.isSolved) {
                    guessWord.updateHints()
                    // A hint count showing "0" gives the guessword_empty toast instead of a
                    // request.
                    if (!guessWord.hintsText.text.toString()
                            .equals("0", ignoreCase = true)
                    ) {
                        // Only the first empty answer slot gets a hint request, passed with its
                        // index; if every slot is filled, nothing is requested.
                        for ((i, v) in guessWord.answerSlots.withIndex()) {
                            if (v.text.toString().isEmpty()) {
                                val callback = LetterHint(guessWord, v, i)
                                ServerConfig.loadConfig(guessWord, LetterHintLoader(guessWord, i, callback))
                                break
                            }
                        }
                    } else Toast.makeText(
                        guessWord,
                        guessWord.getString(R.string.guessword_empty),
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else Toast.makeText(
                guessWord,
                guessWord.getString(R.string.no_internet),
                Toast.LENGTH_LONG
            ).show()
        }  else if (type == 9){
            (target as GuessWord.WordCallback).outer.dialog.dismiss()
            // The cast on the line above smart-casts target, so outer is reached here without
            // casting again.
            target.outer.loadNextWord()
        } else if (type == 10){
            val lotto = target as Lotto
            // Picking restarts at the first position and every digit is cleared.
            lotto.pickIndex = 0
            for (line in lotto.digits) {
                line.text = ""
            }
        } else if (type == 11){
            (target as QuizCat).onBackPressed()
        } else if (type == 12){
            val scratcher = target as Scratcher
            scratcher.dialog.dismiss()
            scratcher.finish()
        } else if (type == 13){
            val scratcherCat = target as ScratcherCat
            // Quantity never drops below 1. The total shown is cost times quantity: with cost 50,
            // going from 3 to 2 shows 100.
            if (scratcherCat.quantity > 1) {
                scratcherCat.quantity -= 1
                scratcherCat.infoText.text = (scratcherCat.cost * scratcherCat.quantity).toString()
                scratcherCat.quantityText.text = scratcherCat.quantity.toString()
            }
        } else if (type == 14){
            val slot = target as Slot
            // Clicks are ignored while the reels run or while ready is false, and ready is cleared
            // on every spin. A free spin skips the balance check and spins with 1. A paid spin
            // needs lineCount times cost within the balance and remain above 0. For example, 5
            // lines at cost 10 need a balance of at least 50, which is then deducted. A short
            // balance does nothing silently; only remain at 0 shows a toast.
            if (!slot.reelView.running){
                if (slot.freeSpins > 0){
                    if (slot.ready) {
                        slot.spinButton.startAnimation(slot.scaleAnimation)
                        slot.reelView.spin(slot.speed, 1)
                        slot.ready = false
                    }
                } else {
                    if (slot.lineCount * slot.cost <= Home.balance.toInt()) {
                        if (slot.remain > 0) {
                            if (slot.ready) {
                                slot.remain--
                                slot.remainText.text =
                                    slot.getString(R.string.str_remain) + " " + slot.remain
                                slot.spinButton.startAnimation(slot.scaleAnimation)
                                Home.balance =
                                    (Home.balance.toInt() - slot.lineCount * slot.cost).toString()
                                slot.balanceText.text = Home.balance
                                slot.reelView.spin(slot.speed, slot.lineCount)
                                slot.ready = false
                            }
                        } else Toast.makeText(
                            slot,
                            slot.getString(R.string.slot_free_over),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        } else if (type == 15){
            val tournament = target as Tournament
            tournament.rulesDialog.dismiss()
            tournament.finish()
        } else if (type == 16){
            val wheel = target as Wheel
            // The multiplier goes down by one only if the result stays above 0 and wheelView
            // allows it. The cost shown is max(0, multiplier - freeCount) times cost. For example,
            // multiplier 3, freeCount 1 and cost 20 show 40, and a freeCount at or above the
            // multiplier shows 0.
            val newMultiplier = wheel.multiplier - 1
            if (newMultiplier > 0) {
                if (wheel.wheelView.isAllowed(newMultiplier)) {
                    wheel.multiplier -= 1
                    wheel.multiplierText.text = wheel.multiplier.toString() + "X"
                    wheel.costText.text =
                        ((0.coerceAtLeast(wheel.multiplier - wheel.freeCount)) * wheel.cost).toString()
                }
            }
        } else if (type == 17){
            (target as PopupPreQuiz).finish()
        } else if (type == 18){
            val surf = target as Surf
            // goForward is called only when the WebView has forward history.
            if (surf.webView.canGoForward()) {
                surf.webView.goForward()
            }
        } else if (type == 19){
            val activity = target as Activity
            if (Home.showAdOnUiThread) {
                // runOnUiThread runs the block at once if already on the UI thread, and posts it
                // otherwise.
                activity.runOnUiThread(Runnable {
                    GlobalAds.rewardedAd?.show(activity,
                        AdsListener(
                            activity
                        )
                    )
                    // Clearing the ad after show makes each loaded rewarded ad usable once.
                    GlobalAds.rewardedAd = null
                })
            }else {
                if (GlobalAds.rewardedAd != null) {
                    GlobalAds.rewardedAd?.show(activity,
                        AdsListener(
                            activity
                        )
                    )
                    GlobalAds.rewardedAd = null
                }
            }
            // The ad view is hidden on every click, even when no ad was available to show.
            GlobalAds.adView.visibility = View.GONE
        } else if (type == 20){
            (target as Offers).finish()
        } else if (type == 21){
            val popup = target as ToolTipPopup
            // Skipped once SafeCall marks ToolTipPopup as crashing; any throw from popup.a() goes
            // to SafeCall.handle.
            if (!SafeCall.isCrashing(ToolTipPopup::class.java)) {
                try {
                    popup.a()
                } catch (e: Throwable) {
                    SafeCall.handle(ToolTipPopup::class.java, e)
                }
            }
        }  else if (type == 22){
            StyledPlayerControlView.a(target as StyledPlayerControlView)
        }  else if (type == 23){
            ClickBinder.onViewClicked(target as ClickBinder, v)
        }  else if (type == 24){
            // The search view's clear button: empties the query and brings the keyboard back.
            (target as SearchView).run {
                clearText()
                requestFocusAndShowKeyboard()
            }
        }  else if (type == 25){
            // Types 25 through 28 need the clicked view and throw NullPointerException on v!! if
            // it is null.
            QADialog.closeClick(target as View, v!!)
        }  else if (type == 26){
            RXWallMyAppsNavigation.ongoingTabClick(target as RXWallMyAppsNavigation, v!!)
        }  else if (type == 27){
            com.alrebex.ow.widget.TermsOfUsageClicks.onReject(target as Function0<*>, v!!)
        }  else if (type == 28){
            BaseVideoActivity.closeClick(target as BaseVideoActivity, v!!)
        } else {
            val ymActivity = target as YoumiTaskDetailActivity
            // RESULT_OK is set only while a started step waits for the user's return. The activity
            // finishes either way.
            if (ymActivity.waitingForReturn){
                ymActivity.setResult(Activity.RESULT_OK)
            }
            ymActivity.finish()
        }
    }
}
