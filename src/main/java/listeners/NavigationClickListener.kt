/*
 * Works as the companion dispatcher to ActionClickListener: the actionType fixed at construction
 * selects a branch, and the untyped target is cast to the single class that branch expects.
 * Branches open the player's popup menu, accept the terms, dismiss dialogs, close screens, reset
 * cached maps, adjust game state and delegate to static click handlers of library widgets. No
 * branch matches 16, so that value, like any other unlisted one, reaches the else branch and needs
 * a YoumiOffersWallActivity target.
 */
package listeners

import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dalvavia.com.Home
import app.dalvavia.com.Tos
import app.dalvavia.com.account.Gift
import app.dalvavia.com.account.Login
import app.dalvavia.com.account.LoginPhone
import app.dalvavia.com.account.Refs
import app.dalvavia.com.account.Register
import app.dalvavia.com.account.Settings
import app.dalvavia.com.games.GuessWord
import app.dalvavia.com.games.Imagepuzzle
import app.dalvavia.com.games.Jigsawpuzzle
import app.dalvavia.com.games.Lotto
import app.dalvavia.com.games.LottoHistory
import app.dalvavia.com.games.Slot
import app.dalvavia.com.helper.Privacy
import app.referral.CacheStore
import com.alrebex.ow.mvp.view.fragment.CompletedFragment
import com.alrebex.ow.nativead.OWRXNativeView
import com.alrebex.offerwall.widget.RXWallNavigation
import com.ytplayer.library.R
import net.youmi.overseas.android.ui.activity.YoumiOffersWallActivity
import app.chat.listeners.ChatMessagesAdapter
import ytplayer.player.ui.menu.defaults.adapter.MenuAdapter

class NavigationClickListener(@JvmField val target: Any?, @JvmField val actionType: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                val holder = target as MenuHolder

                val state = holder.state
                val anchor = holder.anchor
                val context = state.context as Context

                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // Inflating with a null root means the layout root's own size attributes are not
                // applied, so the popup size is set explicitly as WRAP_CONTENT.
                val popupView = inflater.inflate(R.layout.ayp_player_menu, null)


                val rv = popupView.findViewById<RecyclerView>(R.id.recycler_view)!!
                rv.layoutManager = LinearLayoutManager(context)
                // The list shows state.items through MenuAdapter; the size check further down
                // dereferences the same list with !!, so it must not be null.
                rv.adapter = MenuAdapter(context, state.items)
                rv.setHasFixedSize(true)

                val popupWindow = PopupWindow(popupView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                popupWindow.contentView = popupView
                // A focusable popup receives key events such as back while it is shown.
                popupWindow.isFocusable = true
                popupWindow.width = RelativeLayout.LayoutParams.WRAP_CONTENT
                popupWindow.height = RelativeLayout.LayoutParams.WRAP_CONTENT
                // Each tap builds a new window and overwrites the previous reference kept in
                // state.
                state.popupWindow = popupWindow

                // Both offsets are twelve times the ayp_8dp size, so on a screen where that size
                // is 16 px the popup shifts 192 px left and up from the anchor.
                popupWindow.showAsDropDown(
                    anchor,
                    -12 * context.resources.getDimensionPixelSize(R.dimen.ayp_8dp),
                    -12 * context.resources.getDimensionPixelSize(R.dimen.ayp_8dp)
                )

                // The popup has already been shown at this point, so an empty menu still opens and
                // is only logged.
                if (state.items!!.size == 0) {
                    Log.e(MenuHolder.Menu::class.java.name, "The menu is empty")
                }
            }
            1 -> {
                val tos = target as Tos
                // The waiting text is set before the accepted check, so it appears on every tap.
                tos.status.setText(tos.getString(com.tapjoy.sdk.R.string.please_wait))
                // accepted guards the acceptance so a second tap cannot start Home twice; the
                // "tos" flag is saved asynchronously with apply() and the screen then closes.
                if (!tos.accepted) {
                    tos.accepted = true
                    tos.startActivity(
                        Intent(tos, Home::class.java)
                    )
                    PreferenceManager.getDefaultSharedPreferences(tos.applicationContext).edit()
                        .putBoolean("tos", true).apply()
                    tos.finish()
                }
            }
            2 -> {
                (target as Gift).dialog.dismiss()
            }
            // register new account
            3 -> {
                val login = target as Login
                // Registration goes through Login's result launcher, so its outcome returns to
                // Login instead of replacing it.
                login.registerLauncher.launch(Intent(login, Register::class.java))
            }
            4 -> {
                (target as LoginPhone).errorDialog.dismiss()
            }
            5 -> {
                val refs = target as Refs
                refs.finish()
            }
            6 -> {
                val register = target as Register
                register.finish()
            }
            7 -> {
                val settings = target as Settings

                // reset the cached maps
                // New maps are assigned rather than the old ones cleared, so anything still
                // holding the old map keeps its entries.
                CacheStore.cache = HashMap()
                // The index map is replaced the same way as the cache map, and the toast confirms
                // the reset.
                CacheStore.index = HashMap()
                Toast.makeText(settings, settings.getString(com.tapjoy.sdk.R.string.cache_cleared), Toast.LENGTH_LONG).show()
            }
            8 -> {
                (target as ChatMessagesAdapter).dialog.dismiss()
            }
            9 -> {
                val game = target as GuessWord
                // Unlike branch 10, this refreshes the game directly with no dialog to close.
                game.refresh()
            }
            10 -> {
                val listener = target as GuessWord.DialogListener
                // The game is refreshed before the dialog is dismissed.
                listener.outer.refresh()
                listener.outer.dialog.dismiss()
            }
            11 -> {
                val puzzle = target as Imagepuzzle
                puzzle.onBackPressed()
            }
            12 -> {
                val puzzle = target as Jigsawpuzzle
                puzzle.onBackPressed()
            }
            13 -> {
                val lotto = target as Lotto
                // The history screen is opened through Lotto's result launcher, so its result
                // returns to Lotto.
                lotto.historyLauncher.launch(Intent(lotto, LottoHistory::class.java))
            }
            14 -> {
                val slot = target as Slot
                // Removing a line needs at least 2 lines, so the count never drops below 1: 2
                // becomes 1, while 1 stays unchanged.
                if ((slot.lineCount - 1) > 0) {
                    slot.lineCount -= 1
                    // Totals are recalculated from the reduced count, for example 1 line at cost 5
                    // shows 5.
                    slot.costText.setText((slot.lineCount * slot.cost).toString())
                    slot.maxText.setText((slot.lineCount * slot.maxBalance).toString())
                }
            }
            15 -> {
                val privacy = target as Privacy
                // Returns 9, unlike the other Privacy button, which returns 8, so the caller can
                // tell the two apart.
                privacy.setResult(9)
                privacy.finish()
            }
            17 -> {
                // view!! throws a NullPointerException if onClick is called with a null view; the
                // same holds for the next three branches.
                CompletedFragment.supportClick(target as CompletedFragment, view!!)
            }
            18 -> {
                OWRXNativeView.moreClick(target as OWRXNativeView, view!!)
            }
            19 -> {
                RXWallNavigation.discoveryTabClick(target as RXWallNavigation, view!!)
            }
            20 -> {
                // The target is passed as a no-argument function, whatever its concrete type.
                com.alrebex.ow.widget.TermsConfirmRejectClick.onClick(target as Function0<*>, view!!)
            }
            else -> {
                val activity = target as YoumiOffersWallActivity
                // Toggles the start drawer: an open drawer is closed, and a closed one is opened.
                if (activity.drawerLayout.isDrawerOpen(Gravity.START)) {
                    activity.drawerLayout.closeDrawer(Gravity.START)
                } else {
                    activity.drawerLayout.openDrawer(Gravity.START)
                }
            }
        }
    }
}
