/*
 * Starts a read-permission login from the Login screen for type 0, and for any other type only
 * closes the loading UI when no login is running. The type 0 path checks the permissions, builds a
 * login configuration and hands the request to LoginManager. It then adds extra SDK logging if the
 * cached "debug" value is "1". Finally it installs a fresh CallbackManagerImpl on the Login and
 * registers a LoginHolderCallback under the SDK's login request code.
 */
package app.listeners

import android.util.Log
import android.view.View
import app.dalvavia.com.account.Login
import app.referral.CacheStore
import com.facebook.FacebookException
import com.facebook.LoggingBehavior
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import app.analytics.SdkConfig

class LoginClickListener(
    private val login: Login,
    private val type : Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (type == 0) {
            val permissions = listOf("email", "public_profile")
            val loginManager = LoginManager.getInstance()
            // Any publish permission aborts with FacebookException before a request is built; the
            // fixed list holds only read permissions, so the loop passes.
            if (!permissions.isEmpty()) {
                permissions.forEach { permission ->
                    if (LoginManager.isPublishPermission(permission)) {
                        throw FacebookException("Cannot pass a publish or manage permission ($permission) to a request for read authorization")
                    }
                }
            }

            val configuration = com.facebook.login.LoginConfiguration(permissions)
            Log.w(
                LoginManager.l,
                "You're calling logging in Facebook with an activity supports androidx activity result APIs. Please follow our document to upgrade to new APIs to avoid overriding onActivityResult()."
            )
            val loginRequest = loginManager.a(configuration)
            loginManager.g(LoginManager.a_2(login), loginRequest)


            if (CacheStore.get("debug") == "1") {
                SdkConfig.isDebugEnabled = true
                val behaviors = SdkConfig.loggingBehaviors
                // The adds and contains checks run under the set's own lock, so they happen as one
                // step.
                synchronized(behaviors) {
                    behaviors.add(LoggingBehavior.INCLUDE_ACCESS_TOKENS)
                    // debug info logging also turns on debug warnings
                    if (behaviors.contains(LoggingBehavior.GRAPH_API_DEBUG_INFO)) {
                        val warning = LoggingBehavior.GRAPH_API_DEBUG_WARNING
                        if (!behaviors.contains(warning)) {
                            behaviors.add(warning)
                        }
                    }
                }
            }

            // A new manager replaces whatever the Login held before, so only the callback
            // registered below is reachable through login.callbackManager.
            login.callbackManager = CallbackManagerImpl()
            val manager = LoginManager.getInstance()
            val callbackManager = login.callbackManager
            val callback = LoginHolderCallback(login)
            if (callbackManager !is CallbackManagerImpl) {
                throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
            }
            // Keying the callback by the login request code ties it to results that come back with
            // that code.
            val requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
            callbackManager.a.put(requestCode, com.facebook.login.k_2(manager, callback))

        } else {
            // While isLoggingIn is true the loading view and dialog stay up.
            if (!login.isLoggingIn) {
                login.loadingView.visibility = View.GONE
                login.loadingDialog.dismiss()
            }
        }

    }
}
