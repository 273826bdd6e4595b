/*
 * Routes values by channel name: channel() creates a Channel on first use and returns it on every
 * later call. post() moves to the main thread, where ChannelPost.deliver hands the value to a copy
 * of the observer list, so observers added or removed mid-delivery leave that pass unchanged.
 */
package com.alrebex.ow.bus

import com.alrebex.rcommonlib.tools.ThreadPoolManage

/** Named channels: what is posted reaches the channel's observers on the main thread. */
object EventBus {

    private val channels = HashMap<String, Channel>()

    @Synchronized
    fun channel(name: String): Channel = channels.getOrPut(name) { Channel() }

    class Channel {
        private val observers = mutableListOf<BusObserver<Any>>()

        fun post(value: Any?) {
            ThreadPoolManage.runOnUiThread({ ChannelPost.deliver(ChannelPost(this, value)) })
        }

        @Synchronized
        internal fun snapshot() = observers.toList()

        @Synchronized
        fun observe(observer: BusObserver<*>) {
            @Suppress("UNCHECKED_CAST")
            observers.add(observer as BusObserver<Any>)
        }

        @Synchronized
        fun remove(observer: BusObserver<*>) {
            observers.remove(observer)
        }
    }
}
