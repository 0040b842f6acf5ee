/*
 * Bridges a producer block that sends into a rendezvous channel on its own coroutine in scope to a
 * FlowCollector, so each element is emitted in order on the caller's coroutine.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

suspend fun <T> collectFrom(
    scope: CoroutineScope,
    collector: FlowCollector<T>,
    block: suspend SendChannel<T>.() -> Unit,
) {
    val channel = Channel<T>(Channel.RENDEZVOUS)
    val job = scope.launch {
        try {
            channel.block()
            channel.close()
        } catch (e: Throwable) {
            channel.close(e)
            throw e
        }
    }
    // The loop ends when the block closes the channel; closing with an exception makes this loop
    // rethrow it.
    for (element in channel) {
        collector.emit(element)
    }
    job.cancel()
}
