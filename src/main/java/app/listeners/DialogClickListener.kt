/*
 * Handles a dialog button click in one of two ways, chosen by the type given to the constructor.
 * Type 0 takes the target as a Login dismiss action, closes the dialog and finishes that action's
 * activity. Any other type takes the target as a LoginManager and logs out inside a SafeCall
 * guard, so a throw is passed to SafeCall.handle rather than escaping. The whole step is skipped
 * once SafeCall reports LoginButton.b_2 as crashing.
 */
package app.listeners

import android.content.DialogInterface
import app.dalvavia.com.account.Login
import com.facebook.AuthenticationToken
import com.facebook.login.LoginManager
import com.facebook.login.widget.LoginButton
import safety.SafeCall
import sdk.AccessTokenStore
import sdk.ProfileStore

class DialogClickListener(
    private val target: Any,
    private val type : Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (type == 0) {
            // Nothing checks that the type matches the target, so a mismatched pair fails here or
            // at the other cast with ClassCastException.
            val action = target as Login.LoginDismissAction
            dialog.dismiss()
            action.activity.finish()
        } else {
            val manager = target as LoginManager
            // logs out: clears the current token, authentication token and profile, then disables express login
            if (!SafeCall.isCrashing(LoginButton.b_2::class.java)) {
                try {
                    AccessTokenStore.getInstance().setCurrent(null, true)
                    AuthenticationToken.setCurrentAuthenticationToken(null)
                    ProfileStore.getInstance().setCurrent(null, true)
                    val editor = manager.c.edit()
                    editor.putBoolean("express_login_allowed", false)
                    editor.apply()
                } catch (e: Throwable) {
                    SafeCall.handle(LoginButton.b_2::class.java, e)
                }
            }
        }
    }
}
