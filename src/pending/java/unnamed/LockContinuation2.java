/*
 * A continuation frame for ChannelHolder.receive. Besides the resume result and the label, it has
 * fields for a channel, a store and a mutex, and each resumption calls receive again with this
 * frame.
 */
package unnamed;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.Continuation;

public final class LockContinuation2 extends InterceptedContinuation {
    public Channel channel;
    public MutexGuardedStore waiter;
    public Mutex mutex;
    public Object result;
    /**
     * Holds the state-machine step, plus the resumption flag set below.
     */
    public int label;
    public final ChannelHolder owner;

    public LockContinuation2(ChannelHolder owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption of the suspended state machine.
        this.label |= Integer.MIN_VALUE;
        return this.owner.receive(null, this);
    }
}
