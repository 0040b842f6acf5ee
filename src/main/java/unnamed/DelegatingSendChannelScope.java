/*
 * Presents a coroutine scope and a send channel together as one ProducerScope. getCoroutineContext
 * reads from the wrapped scope, and every SendChannel operation (close, offer, send, the select
 * clause) is passed straight to the wrapped channel; the class keeps no state of its own.
 * getChannel and forwardTarget both return that same channel, so code reaching it by either path
 * sees the same sends and the same closure.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.selects.SelectClause2;
import kotlin.coroutines.Continuation;

public final class DelegatingSendChannelScope extends SendChannelForwarder implements ProducerScope, CoroutineScope, SendChannel {
    public final CoroutineScope scope;
    public final SendChannel channel;

    /**
     * Both arguments are required: the getClass calls throw NullPointerException on a null before
     * any field is set.
     */
    public DelegatingSendChannelScope(CoroutineScope coroutineScope, SendChannel sendChannel) {
        coroutineScope.getClass();
        sendChannel.getClass();
        this.scope = coroutineScope;
        this.channel = sendChannel;
    }

    @Override // kotlinx.coroutines.channels.SendChannel
    public final boolean close(Throwable th) {
        // This closes the wrapped channel itself, so any other holder of that channel also sees it
        // closed.
        return this.channel.close(th);
    }

    @Override // kotlinx.coroutines.CoroutineScope
    public final CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }

    @Override // kotlinx.coroutines.channels.SendChannel
    public final SelectClause2 getOnSend() {
        return this.channel.getOnSend();
    }

    @Override // kotlinx.coroutines.channels.SendChannel
    public final void invokeOnClose(Function1 function1) {
        // A null handler fails here with NullPointerException and never reaches the channel.
        function1.getClass();
        this.channel.invokeOnClose(function1);
    }

    @Override // kotlinx.coroutines.channels.SendChannel
    public final boolean isClosedForSend() {
        return this.channel.isClosedForSend();
    }

    @Override // kotlinx.coroutines.channels.SendChannel
    public final boolean offer(Object obj) {
        return this.channel.offer(obj);
    }

    @Override // kotlinx.coroutines.channels.SendChannel
    public final Object send(Object obj, Continuation coroutineContinuation) {
        return this.channel.send(obj, coroutineContinuation);
    }

    // trySend (its JVM name cannot be written in Java) is SendChannelForwarder's and goes to
    // forwardTarget, the wrapped channel.
    @Override // unnamed.SendChannelForwarder
    public final SendChannel forwardTarget() {
        return this.channel;
    }

    @Override // kotlinx.coroutines.channels.ProducerScope
    public final SendChannel getChannel() {
        return this.channel;
    }
}
