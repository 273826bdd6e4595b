package com.alrebex.ow.bus

/** A value posted on a bus channel; deliver, run on the main thread, hands it to the channel's observers. */
class ChannelPost(private val channel: EventBus.Channel, private val value: Any?) {
    companion object {
        @JvmStatic
        fun deliver(post: ChannelPost) = post.channel.snapshot().forEach { it.onChanged(post.value) }
    }
}
