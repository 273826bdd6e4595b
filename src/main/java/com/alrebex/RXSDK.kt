package com.alrebex

import com.alrebex.ow.api.TCESZZCaller
import com.alrebex.ow.core.manager.ReportStepCache

object RXSDK {

    var appID: String = ""
        private set

    @Volatile
    private var initialized = false

    fun isInitialized() = initialized

    /**
     * Keeps the app id, loads the offer-wall setting from the SDK server and then reports to the
     * listener. The back-to-app report listens from here on.
     */
    fun init(appId: String?, listener: RXSDKInitListener?) {
        if (appId.isNullOrEmpty()) {
            listener?.onFailure(RXError("9000", "App id is empty"))
            return
        }
        appID = appId
        RContext.getInstance().addAppLifecycleListener(foreListener)
        TCESZZCaller.getInstance().loadSetting { error ->
            initialized = error == null
            if (error == null) listener?.onSuccess() else listener?.onFailure(error)
        }
    }

    /** Init posted for a host: the app id comes as the second argument. */
    @JvmStatic
    fun b(listener: RXSDKInitListener, appId: String) = init(appId, listener)

    private val foreListener by lazy { ReportStepCache.ForeListener() }

    interface RXSDKInitListener {
        fun onSuccess()
        fun onFailure(error: RXError)
    }
}
