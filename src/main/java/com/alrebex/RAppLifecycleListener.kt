/*
 * RContext calls onForeground when the first activity starts and onBackground when the last one
 * stops.
 */
package com.alrebex

interface RAppLifecycleListener {
    fun onForeground()
    fun onBackground()
}
