/*
 * A Runnable that holds a receiver, an argument and a kind; run casts both values to the types
 * that kind needs and makes one call. Kinds 0 and 1 send a player error or state change to every
 * listener of the TaskOwner's host. Kinds 5 to 7 wrap SDK calls in the SafeCall crash guard, and
 * the other kinds forward to view, activity, player or RXSDK code. Both values may be null at
 * construction, but every cast except the config in kind 7 is to a non-null type, so a null there
 * throws when run.
 */
package app.tasks

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.constraintlayout.motion.widget.ViewTransition

import app.dalvavia.com.sdkoffers.applovin

import com.applovin.exoplayer2.l.w_2
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.login.widget.LoginButton
import com.alrebex.RXSDK
import com.ytplayer.library.player.PlayerConstants

import com.ytplayer.library.player.YouTubePlayerBridge.YouTubePlayerBridgeCallbacks

import safety.SafeCall

/**
 * The three values are fixed at construction, so running the same instance twice repeats the call.
 */
internal class ErrorStateTask(receiver: Any?, arg: Any?, kind: Int) : Runnable {
    // Kind: 0 -> player error to listeners, 1 -> player state to listeners, 2 -> view transition,
    // 3 -> toast and close offers screen, 4 -> player callback, 5..7 -> Facebook SDK callbacks, any other -> RXSDK init
    private val kind: Int
    private val receiver: Any?
    private val arg: Any?

    init {
        this.receiver = receiver
        this.arg = arg
        this.kind = kind
    }

    override fun run() {
        when (kind) {
            0 -> {
                val owner = receiver as TaskOwner
                val error = arg as PlayerConstants.PlayerError
                val dispatcher = owner.host as YouTubePlayerBridgeCallbacks
                // Each listener receives the same player instance and error; an empty listener set
                // makes this a no-op.
                for (listener in dispatcher.getListeners()) {
                    listener.onError(dispatcher.getInstance(), error)
                }
            }
            1 -> {
                val owner = receiver as TaskOwner
                val state = arg as PlayerConstants.PlayerState
                val dispatcher = owner.host as YouTubePlayerBridgeCallbacks
                // As with errors, every listener gets the same instance and state, in iteration
                // order.
                for (listener in dispatcher.getListeners()) {
                    listener.onStateChange(dispatcher.getInstance(), state)
                }
            }
            2 -> {
                val transition = receiver as ViewTransition
                val views = arg as Array<View>
                // The transition's private method is called by reflection, so it must exist with
                // exactly this name and an Array<View> parameter. Otherwise getDeclaredMethod
                // throws NoSuchMethodException, and exceptions thrown inside the method arrive
                // wrapped in InvocationTargetException.
                ViewTransition::class.java.getDeclaredMethod("lambda\$applyTransition\$0", Array<View>::class.java).apply { isAccessible = true }.invoke(transition, views)
            }
            3 -> {
                val activity = receiver as applovin
                val message = arg as String
                // The dialog is dismissed only while showing. The toast uses the activity as
                // context, and finish is skipped when the activity is already finishing, so a
                // second run shows the toast again without a second finish.
                if (activity.dialog.isShowing()) {
                    activity.dialog.dismiss()
                }
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                if (!activity.isFinishing) {
                    activity.finish()
                }
            }
            4 -> {
                val observer = receiver as w_2
                val listener = arg as w_2.b_2
                w_2.a(observer, listener)
            }
            5 -> {
                val pair = receiver as AccessTokenAppIdPair
                val events = arg as AppEvent
                // The crash flag is looked up on f_2, not on g_2, so g_2.a is skipped whenever f_2
                // is marked crashing, and errors are reported against f_2.
                if (!SafeCall.isCrashing(com.facebook.appevents.f_2::class.java)) {
                    try {
                        com.facebook.appevents.g_2.a(pair, events)
                    } catch (e: Throwable) {
                        SafeCall.handleThrowable(com.facebook.appevents.f_2::class.java, e)
                    }
                }
            }
            6 -> {
                val login = receiver as com.facebook.login.LoginLogger
                val params = arg as Bundle
                // The heartbeat event is logged with params only while com.facebook.login.LoginLogger is not
                // marked crashing.
                if (!SafeCall.isCrashing(com.facebook.login.LoginLogger::class.java)) {
                    try {
                        login.b.a(params, "fb_mobile_login_heartbeat")
                    } catch (e: Throwable) {
                        SafeCall.handleThrowable(com.facebook.login.LoginLogger::class.java, e)
                    }
                }
            }
            7 -> {
                val button = receiver as LoginButton
                val config = arg as com.facebook.internal.FetchedAppSettings?
                if (!SafeCall.isCrashing(button) && config != null) {
                    try {
                        // config.b is applied only when config.c is set and the button is shown.
                        if (config.c && button.getVisibility() == View.VISIBLE) {
                            button.g(config.b)
                        }
                    } catch (e: Throwable) {
                        SafeCall.handleThrowable(button, e)
                    }
                }
            }
            else -> {
                val listener = receiver as RXSDK.RXSDKInitListener
                val token = arg as String
                // Any kind outside 0..7 reaches this branch; the token must be a non-null String
                // or the cast throws.
                RXSDK.b(listener, token)
            }
        }
    }
}
