/*
 * Routes one View click to a screen-specific action, chosen by the integer type given at
 * construction. For each type, target is cast to the class that branch expects, so pairing a type
 * with the wrong target fails with ClassCastException at click time rather than at construction.
 * Branches either finish an activity, dismiss a dialog, update widgets on the target, or forward
 * to a handler on it. Any type outside 0 to 23 falls to the final branch. The listener keeps no
 * state of its own: everything read or written lives on the target.
 */
package listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.core.content.ContextCompat

import app.dalvavia.com.account.Gift
import app.dalvavia.com.account.Login
import app.dalvavia.com.account.LoginPhone
import app.dalvavia.com.account.Profile
import app.dalvavia.com.account.Refs
import app.dalvavia.com.chatsupp.Chat
import app.dalvavia.com.games.GameList
import app.dalvavia.com.games.Imagepuzzle
import app.dalvavia.com.games.Jigsawpuzzle
import app.dalvavia.com.games.LottoHistory
import app.dalvavia.com.games.Quiz
import app.dalvavia.com.games.Slot
import app.dalvavia.com.games.Wheel
import app.dalvavia.com.helper.Confetti
import app.dalvavia.com.helper.PopupPreQuiz
import app.dalvavia.com.helper.Surf
import app.dalvavia.com.offers.Offers
import app.dalvavia.com.offers.PPVOffers
import app.dalvavia.com.offers.Yt
import app.listeners.ProfileDialogClickListener
import app.listeners.ProfilePasswordClickListener
import app.referral.DialogButton
import referral.ScreenUtils

import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.alrebex.ow.mvp.view.fragment.OnGoingFragment
import com.alrebex.offerwall.widget.UsageStatPermissionDialog
import com.alrebex.offerwall.widget.CheatDialogOkClick
import com.tapjoy.sdk.R

import links.LinkOpener

import net.youmi.overseas.android.ui.activity.YoumiOffersWallActivity

/**
 * Shared click listener; [type] selects which screen's click handling runs on [target].
 */
class ScreenClickListener(
    @JvmField val target: Any,
    @JvmField val type: Int
) : View.OnClickListener {

    /**
     * The clicked view is nullable and most branches ignore it; branches 21, 22 and 23 assert it
     * with !!, so a null view there throws NullPointerException.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // The holder's own listener is called with the holder's targetView, not with the
                // view that was actually clicked.
                val menu = target as MenuHolder
                menu.clickListener.onClick(menu.targetView)
            }

            1 -> {
                (target as Gift).finish()
            }

            2 -> {
                val login = target as Login
                // While a login is in progress the reset form is blocked and a wait message is
                // shown. Otherwise the login layout is hidden and its dialog dismissed before the
                // reset form appears, so the two never overlap.
                if (!login.isLoading) {
                    login.loginLayout.visibility = View.GONE
                    login.loginDialog.dismiss()
                    login.showResetForm()
                } else {
                    Toast.makeText(login, login.getString(R.string.please_wait), Toast.LENGTH_LONG).show()
                }
            }

            3 -> {
                (target as LoginPhone).finish()
            }

            // Validates the new password, then shows the password dialog (created on first use)
            4 -> {
                val profile = target as Profile
                val password = profile.passwordInput.text.toString()
                // The checks run in order: empty first, then length outside 8 to 20 inclusive. For
                // example, 7 characters gets the short message, 21 gets the long one, and both 8
                // and 20 pass.
                if (password.isEmpty()) {
                    Toast.makeText(profile, profile.getString(R.string.profile_password_empty), Toast.LENGTH_LONG).show()
                } else if (password.length < 8) {
                    Toast.makeText(profile, profile.getString(R.string.profile_pass_short), Toast.LENGTH_LONG).show()
                } else if (password.length > 20) {
                    Toast.makeText(profile, profile.getString(R.string.profile_pass_long), Toast.LENGTH_LONG).show()
                } else {
                    // The dialog is built only once and cached on profile.alertDialog. Later
                    // clicks reuse it, so its inputs and button listeners are wired a single time.
                    if (profile.alertDialog == null) {
                        profile.alertDialog = ScreenUtils.createDialog(profile, R.layout.dialog_profile_password_modify, 0.6f).apply {
                            // Because the dialog is not cancelable, back presses and outside
                            // touches do not close it; closing depends on the two buttons wired
                            // below.
                            setCancelable(false)
                        }
                        profile.oldPasswordInput = profile.alertDialog!!.findViewById<EditText>(R.id.profile_dialog_input_phone)
                        profile.confirmPasswordInput = profile.alertDialog!!.findViewById<EditText>(R.id.profile_dialog_input_email)
                        // The !! throws if the inflated layout lacks this view.
                        profile.alertDialog!!.findViewById<View>(R.id.profile_dialog_btn_close)!!
                            .setOnClickListener(ProfileDialogClickListener(profile, 1))
                        profile.alertDialog!!.findViewById<View>(R.id.profile_dialog_password_btn_close)!!
                            .setOnClickListener(ProfilePasswordClickListener(profile, 1))
                    }
                    profile.alertDialog!!.show()
                }
            }

            5 -> {
                val refs = target as Refs
                // Copying is gated on referralLink being non-null, but the clip text comes from
                // the displayed linkText. With no link the click does nothing and no message is
                // shown.
                if (refs.referralLink != null) {
                    val clipboard = refs.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("ReferralLink", refs.linkText.text.toString())
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(refs, refs.getString(R.string.ref_link_copied), Toast.LENGTH_LONG).show()
                }
            }

            // Toggles the emoji popup
            6 -> {
                val chat = target as Chat
                // SRC_IN replaces the button's colours with yellow while keeping its alpha shape.
                // That tint marks the open state.
                if (chat.emojiPopup.isShowing()) {
                    chat.hideEmojiPopup()
                } else {
                    chat.emojiPopup.visibility = View.VISIBLE
                    val emojiKeyboard = chat.emojiPopup.d
                    emojiKeyboard?.e()
                    chat.emojiButton.setColorFilter(ContextCompat.getColor(chat, R.color.yellow), PorterDuff.Mode.SRC_IN)
                }
            }

            7 -> {
                (target as GameList).finish()
            }

            8 -> {
                (target as Imagepuzzle).popupDialog.dismiss()
            }

            9 -> {
                (target as Jigsawpuzzle).popupDialog.dismiss()
            }

            10 -> {
                (target as LottoHistory).finish()
            }

            11 -> {
                val quiz = target as Quiz
                // The hint can be used once per listener. After use, the button's background
                // changes and its listener is removed, so further taps do nothing.
                quiz.useHint()
                quiz.hintButton.setBackgroundResource(R.drawable.ic_buy_coin)
                quiz.hintButton.setOnClickListener(null)
            }

            12 -> {
                (target as Slot).finish()
            }

            // Calling onBackPressed rather than finish lets the screen's own back handling run.
            13 -> {
                (target as Wheel).onBackPressed()
            }

            14 -> {
                val confetti = target as Confetti
                // The result carries "btn" = true so the caller can tell the screen was closed by
                // this button. It is returned with the code already stored in confetti.resultCode.
                val data = Intent()
                data.putExtra("btn", true)
                confetti.setResult(confetti.resultCode, data)
                confetti.finish()
            }

            15 -> {
                (target as DialogButton.Callback).handleClick()
            }

            16 -> {
                val popupPreQuiz = target as PopupPreQuiz
                // Result code 8 is what the launching screen receives when this popup closes
                // through this button.
                popupPreQuiz.setResult(8)
                popupPreQuiz.finish()
            }

            17 -> {
                (target as Surf).finish()
            }

            18 -> {
                val offers = target as Offers
                // PPVOffers opens on top of Offers without finishing it, so back returns to the
                // offers screen.
                offers.startActivity(Intent(offers, PPVOffers::class.java))
            }

            19 -> {
                Yt.handleClick(target as Yt)
            }

            20 -> {
                target as StyledPlayerControlView.i
            }

            21 -> {
                // These last three branches pass the target and the non-null clicked view to
                // static handlers.
                OnGoingFragment.returnClick(target as OnGoingFragment, view!!)
            }

            22 -> {
                UsageStatPermissionDialog.acceptClick(target as UsageStatPermissionDialog, view!!)
            }

            23 -> {
                // The target may be any zero-argument function.
                CheatDialogOkClick.onClick(target as Function0<*>, view!!)
            }

            else -> {
                // This branch is reached by every type outside 0 to 23, negatives included.
                val youmiActivity = target as YoumiOffersWallActivity
                val recommendUri = youmiActivity.recommendLink
                // TextUtils.isEmpty treats null and "" alike, so the !! below only ever sees a
                // non-empty string. Errors from opening the link are printed and swallowed, so the
                // drawer still closes.
                if (!TextUtils.isEmpty(recommendUri)) {
                    try {
                        LinkOpener.open(youmiActivity.activity, recommendUri!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                youmiActivity.drawerLayout.closeDrawer(Gravity.START)
            }
        }
    }
}
