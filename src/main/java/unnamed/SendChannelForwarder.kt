package unnamed

import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

/**
 * Base for Java classes that implement SendChannel by forwarding to another channel: trySend
 * returns an inline class, so its JVM name (trySend-...) cannot be declared in Java. It is
 * implemented here and goes to forwardTarget(); the Java subclass implements the rest.
 */
abstract class SendChannelForwarder<E> : SendChannel<E> {

    /** The channel trySend goes to. */
    abstract fun forwardTarget(): SendChannel<E>

    override fun trySend(element: E): ChannelResult<Unit> = forwardTarget().trySend(element)
}
