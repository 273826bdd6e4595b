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

/**
 * One listener for many screens: actionType picks the branch, and target must be the type that
 * branch casts to, or the click throws ClassCastException.
 */
class ActionClickListener(@JvmField val target: Any?, @JvmField val actionType: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                val h = target as MenuHolder
                // Each click flips the menu, so two clicks leave it as it was.
                if (h.menuContainer.toggle.expanded) {
                    h.menuContainer.toggle.collapse()
                } else {
                    h.menuContainer.toggle.expand()
                }
            }
            1 -> {
                val tg = target as Splash
                val appPackageName = tg.packageName
                try {
                    // The market: scheme needs a store app installed; without one startActivity
                    // throws ActivityNotFoundException and the https page is opened instead.
                    tg.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                } catch (anfe: ActivityNotFoundException) {
                    tg.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }
            }
            2 -> {
                val c2 = target as Tos
                // An accepted state keeps the screen open, so a late click cannot close it after
                // acceptance.
                if (!c2.accepted) {
                    c2.finish()
                }
            }
            3 -> {
                val th = target as LoginPhone
                // canSubmit is cleared in both stages below, so repeated taps while a request runs
                // do nothing.
                if (th.canSubmit) {
                    // try to authenticate the phone number
                    if (th.state == 1) {
                        // show the progress dialog
                        th.loadingDialog?.show()

                        // build the full phone number from the dial code and the entered digits
                        th.phoneNumber = th.dialCode + th.codeInput.text.toString()

                        // store the country code
                        Login.prefs.edit().putString("cc", th.countryCode).commit()

                        // remove text watcher
                        th.codeInput.removeTextChangedListener(th.codeWatcher)

                        // ignore further clicks
                        th.canSubmit = false

                        // begin authentication
                        try {
                            val options = PhoneAuthOptions.newBuilder(th.auth)
                                .setPhoneNumber(th.phoneNumber)
                                .setTimeout(60L, TimeUnit.SECONDS)
                                .setActivity(th)
                                .setCallbacks(PhoneAuthCallbacks(th))
                                .build()
                            PhoneAuthProvider.verifyPhoneNumber(options)

                        } catch (e: java.lang.Exception) {
                            // The dialog may be null or already hidden if building the options
                            // failed early.
                            if (th.loadingDialog != null && th.loadingDialog!!.isShowing) {
                                th.loadingDialog!!.dismiss()
                            }
                            Toast.makeText(th, "Cannot verify the number at this time!", Toast.LENGTH_LONG)
                                .show()

                            // The screen closes on failure, so the user starts over rather than
                            // retrying with a half-set state.
                            th.finish()
                        }


                    } else if (th.state == 2) {
                        // get the code as entered by the user
                        val code = th.codeInput.text.toString()

                        // validate the code
                        if (code.length != 6) {
                            // user did not enter the exact 6 digit code
                            val message = th.getString(2131952070)
                            Toast.makeText(th, message, Toast.LENGTH_LONG).show()
                        } else {
                            // show the dialog
                            th.loadingDialog?.show()

                            // disable the submit button
                            th.canSubmit = false

                            // try signing the user in
                            val credential = PhoneAuthProvider.getCredential(th.verificationId, code)
                            // Bound to th as the activity, so the result is dropped if the screen
                            // is destroyed first.
                            th.auth.signInWithCredential(credential).addOnCompleteListener(
                                th,
                                SharedCallback(th, 0)
                            )
                        }

                    }

                }
            }
            4 -> {
                val t = target as Refs
                t.startActivity(Intent(t, rHistory::class.java))
            }
            5 -> {
                val r = target as Register
                r.startActivity(
                    Intent(r, Surf::class.java)
                        .putExtra("url", "https://" + r.getString(2131951869) + "/terms")
                )
            }
            6 -> {
                val t = target as Settings
                t.hwOnButton.setBackgroundResource(2131231437)
                t.hwOffButton.setBackgroundResource(2131231446)

                // save the preference
                t.prefs.edit().putBoolean("is_hw", false).apply()
            }
            7 -> {
                val h = target as wHistory
                h.finish()
            }
            8 -> {
                val t = target as ChatSupportListener
                val act = t.chat

                // At most three attachments can be pending; a fourth pick is refused.
                if (act.attachments.size > 2) {
                    Toast.makeText(act, act.getString(com.tapjoy.sdk.R.string.please_wait), Toast.LENGTH_LONG).show()
                } else {
                    // Runtime permission checks exist only from API 23; older releases grant at
                    // install time, so the picker opens directly.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ContextCompat.checkSelfPermission(
                                act,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                            == PackageManager.PERMISSION_GRANTED
                        ) {

                            val galleryIntent = Intent(Intent.ACTION_PICK)
                            galleryIntent.type = "image/* audio/*"

                            // Start a new activity for the selection of media.
                            act.pickLauncher.launch(galleryIntent)
                        } else {
                            // The outcome comes back to the activity's permission callback under
                            // request code 131, and the picker is not opened here.
                            ActivityCompat.requestPermissions(
                                act,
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
                        act.pickLauncher.launch(galleryIntent)
                    }
                }
            }
            9 -> {
                val a = target as ChatMessagesAdapter
                a.dialog.dismiss()

                val handler = Handler()
                // Delay is 1000 ms plus 0..4999 ms, so 1000 to 5999 ms.
                val ms = 1000L + Random().nextInt(5000)

                // After the pause the user is told the report was sent.
                handler.postDelayed(
                    { Toast.makeText(a.context, a.context.getString(R.string.chat_report_sent), Toast.LENGTH_LONG).show() },
                    ms.toLong()
                )
            }
            10 -> {
                val h = target as GuessWord.DialogListener
                h.outer.dialog.dismiss()
            }
            11 -> {
                val j = target as JigsawpuzzleCat
                j.onBackPressed()
            }
            12 -> {
                val l = target as Lotto
                l.run {
                    val s = StringBuilder()
                    for (tv in digits) {
                        s.append(tv.text)
                    }
                    // The ticket check comes first, so with no tickets the digit count is never
                    // reported.
                    if (ticketCount < 1) {
                        Toast.makeText(this, getString(2131952217), Toast.LENGTH_LONG).show()
                    } else {
                        // All digit fields joined must give exactly 10 characters, e.g. ten fields
                        // with one digit each.
                        if (s.length != 10) {
                            Toast.makeText(this, getString(2131952104), Toast.LENGTH_LONG).show()
                        } else {
                            submit(s.toString())
                            // Set only after a submit with a ticket and 10 characters.
                            Home.ticketBought = true
                        }
                    }
                }
            }
            13 -> {
                val s = target as Scratcher
                // The loading dialog closes even if a load is already running.
                s.loadingDialog.dismiss()

                // busy stops a second config load from starting while one is in flight.
                if (!s.busy) {
                    s.busy = true
                    if (!s.progressDialog.isShowing) {
                        s.progressDialog.show()
                    }
                    ServerConfig.loadConfig(
                        s,
                        ScratcherCallback(
                            s,
                            s.gameId,
                            ScratchResultCallback(s)
                        )
                    )
                }
            }
            14 -> {
                val f = target as ScratcherCat
                // Count and its label are reset together so the shown value matches the field.
                f.quantity = 0
                f.quantityText.setText(f.quantity.toString())
                f.buyDialog.dismiss()
            }
            15 -> {
                val c = target as Slot
                // Adds a line only if the cost of one more line fits the balance, e.g. lineCount
                // 2, cost 5, balance 14: 3 * 5 = 15 > 14, so a message is shown.
                if ((1 + c.lineCount) * c.cost <= Home.balance.toInt()) {
                    c.lineCount += 1
                    c.costText.setText((c.lineCount * c.cost).toString())
                    c.maxText.setText((c.lineCount * c.maxBalance).toString())
                } else {
                    Toast.makeText(c, c.getString(2131952064), Toast.LENGTH_LONG).show()
                }
            }
            16 -> {
                val w = target as Wheel
                // A raise is allowed only when unset is not -1 and is below the current
                // multiplier.
                if (w.unset != -1 && w.unset < w.multiplier) {
                    // Both the balance and the wheel must accept the next multiplier before it
                    // changes.
                    if (Home.balance.toInt() >= w.cost * (1 + w.multiplier) && w.wheelView.isAllowed(
                            1 + w.multiplier
                        )
                    ) {
                        // permitted to increase the multiplier
                        w.multiplier += 1

                        // update UI
                        w.multiplierText.setText(w.multiplier.toString() + "X")
                        // Free spins cut the charge, e.g. cost 10, multiplier 3, freeCount 1 gives
                        // 10 * 2 = 20; freeCount above the multiplier gives 0.
                        w.costText.setText((w.cost * (if (w.freeCount > w.multiplier) 0 else w.multiplier - w.freeCount)).toString())
                    } // ./ multiplier within balance limit
                }
            }
            17 -> {
                val p = target as Privacy
                // Result 8 tells the caller this button closed the screen; the other close path
                // uses 9.
                p.setResult(8)
                p.finish()
            }
            18 -> {
                val o = target as Offers
                o.subtitleView.setText(o.getString(2131951802))
                // fetchStarted makes the offer fetch start once per screen, even with repeated
                // clicks.
                if (!o.fetchStarted) {
                    o.fetchStarted = true
                    ServerConfig.loadConfig(
                        o,
                        ContextActionHandler(
                            o,
                            if (Home.prefs.getBoolean(
                                    PreferenceKeys.keys[21],
                                    true
                                )
                            ) "1" else "0",
                            OfferCallback(o)
                        )
                    )
                }
            }
            19 -> {
                StyledPlayerControlView.a(target as StyledPlayerControlView)
            }
            20 -> {
                val clickBinder = target as ClickBinder
                ClickBinder.handleClick(clickBinder, view)
            }
            21 -> {
                CompletedFragment.returnClick(target as CompletedFragment, view!!)
            }
            22 -> {
                QuestionAnswerAdapter.questionClick(target as QuestionAnswerAdapter.QAItemViewHolder, view!!)
            }
            23 -> {
                RXWallNavigation.myAppsTabClick(target as RXWallNavigation, view!!)
            }
            else -> {
                BaseVideoActivity.adClick(target as BaseVideoActivity, view!!)
            }
        }
    }
}
