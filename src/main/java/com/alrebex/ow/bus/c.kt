package com.alrebex.ow.bus

/** A value posted on a bus channel; b, run on the main thread, hands it to the channel's observers. */
class c(private val channel: EventBus.Channel, private val value: Any?) {
    companion object {
        @JvmStatic
        fun b(post: c) = post.channel.snapshot().forEach { it.onChanged(post.value) }
    }
}
