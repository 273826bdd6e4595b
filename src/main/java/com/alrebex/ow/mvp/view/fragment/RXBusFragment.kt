/*
 * Registers each observer on its named EventBus channel and remembers the pair, so onDestroy can
 * remove every one from its channel.
 */
package com.alrebex.ow.mvp.view.fragment

import androidx.fragment.app.Fragment
import com.alrebex.ow.bus.BusObserver
import com.alrebex.ow.bus.EventBus

/** A fragment whose bus observers stop with it. */
open class RXBusFragment : Fragment() {

    /**
     * Each observer is kept with its channel name because removal has to find the same channel
     * again.
     */
    private val observers = mutableListOf<Pair<String, BusObserver<*>>>()

    fun <T> registerFragmentObserver(name: String, observer: BusObserver<T>) {
        EventBus.channel(name).observe(observer)
        observers.add(name to observer)
    }

    override fun onDestroy() {
        super.onDestroy()
        observers.forEach { (name, observer) -> EventBus.channel(name).remove(observer) }
        observers.clear()
    }
}
