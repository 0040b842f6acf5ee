// Stand-in for the chat UI kit (com.hyphenate.easeui): the kit's event bus; each event name has its own
// flow of ChatUIKitEvent values. Own code.
package com.hyphenate.easeui.common.bus

import com.hyphenate.easeui.model.ChatUIKitEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.concurrent.ConcurrentHashMap

object ChatUIKitFlowBus {
    private val buses = ConcurrentHashMap<String, EventBus>()

    @JvmStatic
    fun with(key: String): EventBus = buses.getOrPut(key) { EventBus() }

    class EventBus {
        private var events: MutableSharedFlow<ChatUIKitEvent>? = null

        fun flow(): MutableSharedFlow<ChatUIKitEvent> = events ?: a(this).also { events = it }

        /** Sends the event to the current collectors (dropped when nobody listens and the buffer is full). */
        fun post(event: ChatUIKitEvent): Boolean = flow().tryEmit(event)

        companion object {
            /** Initialiser of the flow. */
            @JvmStatic
            fun a(bus: EventBus): MutableSharedFlow<ChatUIKitEvent> = MutableSharedFlow(extraBufferCapacity = 16)
        }
    }
}
