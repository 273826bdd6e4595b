/*
 * Dispatches a click to one of many screens and widgets from a single View.OnClickListener,
 * choosing the branch by the actionType integer fixed at construction. Each branch casts the
 * untyped target to the one class it expects and then works on that object's fields, dialogs and
 * launchers. The pairing of target and actionType must therefore match, because a mismatch only
 * fails with a ClassCastException when the view is clicked. Branches cover menu toggling, a store
 * link, the two-step phone sign-in, media picking in chat, game bet and ticket controls, offer
 * loading and delegation to static click handlers of library widgets.
 */
package listeners

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.dalvavia.com.Home
import app.dalvavia.com.Splash
import app.dalvavia.com.Tos
import app.dalvavia.com.account.Login
import app.dalvavia.com.account.LoginPhone
import app.dalvavia.com.account.Refs
import app.dalvavia.com.account.Register
import app.dalvavia.com.account.Settings
import app.dalvavia.com.account.rHistory
import app.dalvavia.com.account.wHistory
import app.dalvavia.com.games.GuessWord
import app.dalvavia.com.games.JigsawpuzzleCat
import app.dalvavia.com.games.Lotto
import app.dalvavia.com.games.Scratcher
import app.dalvavia.com.games.ScratcherCat
import app.dalvavia.com.games.Slot
import app.dalvavia.com.games.Wheel
import app.dalvavia.com.helper.Privacy
import app.dalvavia.com.helper.Surf
import app.dalvavia.com.offers.Offers
import binding.ClickBinder
import callbacks.OfferCallback
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.alrebex.ow.mvp.view.fragment.CompletedFragment
import com.alrebex.ow.mvp.view.fragment.adapter.QuestionAnswerAdapter
import com.alrebex.offerwall.widget.RXWallNavigation
import com.alrebex.playercommon.ui.BaseVideoActivity
import com.tapjoy.sdk.R
import app.handlers.ScratchResultCallback
import app.network.ContextActionHandler
import app.network.ScratcherCallback
import app.network.ServerConfig
import app.network.PreferenceKeys
import app.listeners.SharedCallback
import app.listeners.PhoneAuthCallbacks
import app.chat.listeners.ChatMessagesAdapter
import app.chat.listeners.ChatSupportListener
import java.util.Random
import java.util.concurrent.TimeUnit

class ActionClickListener(@JvmField val target: Any?, @JvmField val actionType: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                val holder = target as MenuHolder
                // Reads the current expanded state and flips it, so each tap alternates between
                // collapse and expand.
                if (holder.menuContainer.toggle.expanded) {
                    holder.menuContainer.toggle.collapse()
                } else {
                    holder.menuContainer.toggle.expand()
                }
            }
            1 -> {
                val splash = target as Splash
                val appPackageName = splash.packageName
                try {
                    splash.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                } catch (anfe: ActivityNotFoundException) {
                    splash.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }
            }
            2 -> {
                val tos = target as Tos
                // Only a screen whose terms were not accepted is closed; once accepted is true
                // this click does nothing.
                if (!tos.accepted) {
                    tos.finish()
                }
            }
            3 -> {
                val loginPhone = target as LoginPhone
                // canSubmit blocks repeated taps: both states set it false before the asynchronous
                // work starts, and any state other than 1 or 2 leaves the click with no effect.
                if (loginPhone.canSubmit) {
                    // try to authenticate the phone number
                    if (loginPhone.state == 1) {
                        // show the progress dialog
                        loginPhone.loadingDialog?.show()

                        // build the full phone number from the dial code and the entered digits
                        loginPhone.phoneNumber = loginPhone.dialCode + loginPhone.codeInput.text.toString()

                        // store the country code
                        Login.prefs.edit().putString("cc", loginPhone.countryCode).commit()

                        // remove text watcher
                        loginPhone.codeInput.removeTextChangedListener(loginPhone.codeWatcher)

                        // ignore further clicks
                        loginPhone.canSubmit = false

                        // begin authentication
                        try {
                            // Verification is given 60 seconds and bound to this activity, and its
                            // outcome is delivered to PhoneAuthCallbacks built around loginPhone.
                            val options = PhoneAuthOptions.newBuilder(loginPhone.auth)
                                .setPhoneNumber(loginPhone.phoneNumber)
                                .setTimeout(60L, TimeUnit.SECONDS)
                                .setActivity(loginPhone)
                                .setCallbacks(PhoneAuthCallbacks(loginPhone))
                                .build()
                            // Returns immediately; the result arrives later through the callbacks,
                            // and the loading dialog stays up until then.
                            PhoneAuthProvider.verifyPhoneNumber(options)

                        } catch (e: java.lang.Exception) {
                            // The dialog is only dismissed if it exists and is showing, which
                            // avoids dismissing a dialog that was never shown.
                            if (loginPhone.loadingDialog != null && loginPhone.loadingDialog!!.isShowing) {
                                loginPhone.loadingDialog!!.dismiss()
                            }
                            Toast.makeText(loginPhone, "Cannot verify the number at this time!", Toast.LENGTH_LONG)
                                .show()

                            // canSubmit stays false here, so the screen is closed rather than left
                            // with a submit button that no longer reacts.
                            loginPhone.finish()
                        }


                    } else if (loginPhone.state == 2) {
                        // get the code as entered by the user
                        val code = loginPhone.codeInput.text.toString()

                        // validate the code
                        if (code.length != 6) {
                            // user did not enter the exact 6 digit code
                            val message = loginPhone.getString(R.string.code_six_digits)
                            // Only the length is checked, so any six characters pass on to
                            // sign-in, and the button stays enabled for another attempt.
                            Toast.makeText(loginPhone, message, Toast.LENGTH_LONG).show()
                        } else {
                            // show the dialog
                            loginPhone.loadingDialog?.show()

                            // disable the submit button
                            loginPhone.canSubmit = false

                            // try signing the user in
                            val credential = PhoneAuthProvider.getCredential(loginPhone.verificationId, code)
                            // Bound to loginPhone as the activity, so the result is dropped if the screen
                            // is destroyed first.
                            loginPhone.auth.signInWithCredential(credential).addOnCompleteListener(
                                loginPhone,
                                SharedCallback(loginPhone, 0)
                            )
                        }

                    }

                }
            }
            4 -> {
                val refs = target as Refs
                // Opens the history screen on top of Refs without finishing it, so back returns
                // here.
                refs.startActivity(Intent(refs, rHistory::class.java))
            }
            5 -> {
                val register = target as Register
                register.startActivity(
                    Intent(register, Surf::class.java)
                        .putExtra("url", "https://" + register.getString(R.string.site_domain) + "/terms")
                )
            }
            6 -> {
                val settings = target as Settings
                // Swaps both button backgrounds to show the off state, then apply() stores is_hw
                // as false asynchronously.
                settings.hwOnButton.setBackgroundResource(R.drawable.hw_on_off)
                settings.hwOffButton.setBackgroundResource(R.drawable.hw_off_on)

                // save the preference
                settings.prefs.edit().putBoolean("is_hw", false).apply()
            }
            7 -> {
                val history = target as wHistory
                history.finish()
            }
            8 -> {
                val listener = target as ChatSupportListener
                val chat = listener.chat

                // Three or more queued attachments block picking; with 0 to 2 the picker may open.
                if (chat.attachments.size > 2) {
                    Toast.makeText(chat, chat.getString(com.tapjoy.sdk.R.string.please_wait), Toast.LENGTH_LONG).show()
                } else {
                    // From API 23 storage access is a runtime permission, so it is checked first;
                    // older versions skip straight to the picker.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ContextCompat.checkSelfPermission(
                                chat,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                            == PackageManager.PERMISSION_GRANTED
                        ) {

                            val galleryIntent = Intent(Intent.ACTION_PICK)
                            galleryIntent.type = "image/* audio/*"

                            // Start a new activity for the selection of media.
                            chat.pickLauncher.launch(galleryIntent)
                        } else {
                            // Both storage permissions are requested with request code 131, and
                            // this click then ends without opening the picker.
                            ActivityCompat.requestPermissions(
                                chat,
                                arrayOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ),
                                131
                            )
                        }
                    } else {
                        val galleryIntent = Intent(Intent.ACTION_PICK)
                        galleryIntent.type = "image/* audio/*"

                        // Start a new activity for the selection of media.
                        chat.pickLauncher.launch(galleryIntent)
                    }
                }
            }
            9 -> {
                val adapter = target as ChatMessagesAdapter
                adapter.dialog.dismiss()

                // The no-argument Handler uses the current thread's looper; onClick runs on the
                // main thread, so the toast is posted there.
                val handler = Handler()
                // nextInt(5000) returns 0 to 4999, so the delay is 1000 to 5999 ms; a draw of 2300
                // waits 3300 ms.
                val ms = 1000L + Random().nextInt(5000)

                // After the pause the user is told the report was sent.
                handler.postDelayed(
                    { Toast.makeText(adapter.context, adapter.context.getString(R.string.chat_report_sent), Toast.LENGTH_LONG).show() },
                    ms
                )
            }
            10 -> {
                val listener = target as GuessWord.DialogListener
                listener.outer.dialog.dismiss()
            }
            11 -> {
                val puzzle = target as JigsawpuzzleCat
                puzzle.onBackPressed()
            }
            12 -> {
                val lotto = target as Lotto
                lotto.run {
                    // Joins the text of every digit view in order; the length check counts
                    // characters, so ten views holding one digit each give a 10-character string
                    // such as "3141592653".
                    val digitsText = StringBuilder()
                    for (tv in digits) {
                        digitsText.append(tv.text)
                    }
                    // A missing ticket is reported before the digits are checked, so a user with
                    // no tickets never sees the ten-digit message.
                    if (ticketCount < 1) {
                        Toast.makeText(this, getString(R.string.lotto_no_ticket), Toast.LENGTH_LONG).show()
                    } else {
                        if (digitsText.length != 10) {
                            Toast.makeText(this, getString(R.string.lotto_ten_digits), Toast.LENGTH_LONG).show()
                        } else {
                            submit(digitsText.toString())
                            // The flag is set right after submit is called, regardless of how the
                            // submission ends.
                            Home.ticketBought = true
                        }
                    }
                }
            }
            13 -> {
                val scratcher = target as Scratcher
                // The loading dialog is dismissed on every tap, even when a load is already
                // running.
                scratcher.loadingDialog.dismiss()

                // busy stops a second config load while one is pending; it is set before loading,
                // and nothing in this branch resets it.
                if (!scratcher.busy) {
                    scratcher.busy = true
                    if (!scratcher.progressDialog.isShowing) {
                        scratcher.progressDialog.show()
                    }
                    // The config load is handed a ScratcherCallback that carries the game id and a
                    // ScratchResultCallback for the same screen.
                    ServerConfig.loadConfig(
                        scratcher,
                        ScratcherCallback(
                            scratcher,
                            scratcher.gameId,
                            ScratchResultCallback(scratcher)
                        )
                    )
                }
            }
            14 -> {
                val scratcherCat = target as ScratcherCat
                // Cancelling the purchase resets the quantity to 0 and shows it before the dialog
                // closes.
                scratcherCat.quantity = 0
                scratcherCat.quantityText.setText(scratcherCat.quantity.toString())
                scratcherCat.buyDialog.dismiss()
            }
            15 -> {
                val slot = target as Slot
                // Checks the cost with one more line against the balance; with cost 5 and 2 lines,
                // a balance of 15 allows a third line but 14 shows balance_low.
                if ((1 + slot.lineCount) * slot.cost <= Home.balance.toInt()) {
                    slot.lineCount += 1
                    // Both displayed totals scale with the new line count, for example 3 lines at
                    // cost 5 show 15.
                    slot.costText.setText((slot.lineCount * slot.cost).toString())
                    slot.maxText.setText((slot.lineCount * slot.maxBalance).toString())
                } else {
                    Toast.makeText(slot, slot.getString(R.string.balance_low), Toast.LENGTH_LONG).show()
                }
            }
            16 -> {
                val wheel = target as Wheel
                // An unset value of -1 disables raising; otherwise the multiplier may only grow
                // while it stays below unset.
                if (wheel.unset != -1 && wheel.unset < wheel.multiplier) {
                    // The balance must cover cost times the next multiplier, and the wheel view
                    // must also allow that multiplier.
                    if (Home.balance.toInt() >= wheel.cost * (1 + wheel.multiplier) && wheel.wheelView.isAllowed(
                            1 + wheel.multiplier
                        )
                    ) {
                        // permitted to increase the multiplier
                        wheel.multiplier += 1

                        // update UI
                        wheel.multiplierText.setText(wheel.multiplier.toString() + "X")
                        // Free spins are subtracted from the multiplier before pricing: cost 10,
                        // multiplier 3 and freeCount 1 show 20, while freeCount 3 or more shows 0.
                        wheel.costText.setText((wheel.cost * (if (wheel.freeCount > wheel.multiplier) 0 else wheel.multiplier - wheel.freeCount)).toString())
                    } // ./ multiplier within balance limit
                }
            }
            17 -> {
                val privacy = target as Privacy
                // Result code 8 lets the calling screen tell this button apart from the other
                // Privacy button, which returns 9.
                privacy.setResult(8)
                privacy.finish()
            }
            18 -> {
                val offers = target as Offers
                // The subtitle is reset on every tap, but fetchStarted stays true afterwards, so
                // offers are requested only once per screen.
                offers.subtitleView.setText(offers.getString(R.string.offers_subtitle))
                if (!offers.fetchStarted) {
                    offers.fetchStarted = true
                    ServerConfig.loadConfig(
                        offers,
                        ContextActionHandler(
                            offers,
                            if (Home.prefs.getBoolean(
                                    PreferenceKeys.keys[21],
                                    true
                                )
                            ) "1" else "0",
                            OfferCallback(offers)
                        )
                    )
                }
            }
            19 -> {
                StyledPlayerControlView.a(target as StyledPlayerControlView)
            }
            20 -> {
                val clickBinder = target as ClickBinder
                // Unlike the following branches, this passes view on even when it is null.
                ClickBinder.handleClick(clickBinder, view)
            }
            21 -> {
                // view!! throws a NullPointerException if onClick is called with a null view; the
                // same holds for the branches below.
                CompletedFragment.returnClick(target as CompletedFragment, view!!)
            }
            22 -> {
                QuestionAnswerAdapter.questionClick(target as QuestionAnswerAdapter.QAItemViewHolder, view!!)
            }
            23 -> {
                RXWallNavigation.myAppsTabClick(target as RXWallNavigation, view!!)
            }
            else -> {
                // Every actionType not matched above, including negative values and values above
                // 23, ends here and must come with a BaseVideoActivity target.
                BaseVideoActivity.adClick(target as BaseVideoActivity, view!!)
            }
        }
    }
}
