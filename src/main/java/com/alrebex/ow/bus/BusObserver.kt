/*
 * Receives each value posted on a channel it observes, possibly null.
 */
package com.alrebex.ow.bus

interface BusObserver<T> {
    fun onChanged(t: T?)
}
