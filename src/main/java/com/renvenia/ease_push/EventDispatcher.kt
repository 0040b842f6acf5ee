package com.renvenia.ease_push

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Tells the app's screens that a push message has arrived (NotificationIntentReceiver calls
 * notifyMessage on the main thread); screens that show messages collect [messages].
 */
object EventDispatcher {
    // One extra buffer slot lets notifyMessage go ahead while a collector is busy.
    private val _messages = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    @JvmField
    val messages: SharedFlow<Unit> = _messages.asSharedFlow()

    @JvmStatic
    fun notifyMessage() {
        _messages.tryEmit(Unit)
    }
}
