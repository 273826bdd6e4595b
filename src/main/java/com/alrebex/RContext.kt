package com.alrebex

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * Holds the application context and the activity in front for the SDK, and tells the registered
 * [RAppLifecycleListener]s when the app comes to the foreground or goes to the background.
 * Filled by [RContextProvider] when the app starts.
 */
class RContext private constructor() : Application.ActivityLifecycleCallbacks {

    lateinit var context: Context
    var activity: Activity? = null
    private var startedCount = 0
    private val lifecycleListeners = mutableListOf<RAppLifecycleListener>()

    companion object {
        private val INSTANCE = RContext()

        @JvmStatic
        fun getInstance() = INSTANCE
    }

    fun init(pContext: Context) {
        context = pContext.applicationContext
        startedCount = 0
        (context as? Application)?.registerActivityLifecycleCallbacks(this)
    }

    fun addAppLifecycleListener(listener: RAppLifecycleListener) {
        if (!lifecycleListeners.contains(listener)) lifecycleListeners.add(listener)
    }

    override fun onActivityStarted(activity: Activity) {
        if (startedCount++ == 0) lifecycleListeners.toList().forEach { it.onForeground() }
    }

    override fun onActivityStopped(activity: Activity) {
        if (--startedCount == 0) lifecycleListeners.toList().forEach { it.onBackground() }
    }

    override fun onActivityResumed(activity: Activity) {
        this.activity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (this.activity === activity) this.activity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
