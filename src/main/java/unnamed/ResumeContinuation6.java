package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation6 extends InterceptedContinuation {
    public final CachedDataStore owner;
    public boolean started;
    public ResultHolder holder;
    public Object result;
    public int label;

    public ResumeContinuation6(CachedDataStore owner, Continuation coroutineContinuation) {
        super(coroutineContinuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumption, so readState can tell it from a first call
        // while the low bits keep the state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.readState(false, this);
    }
}
