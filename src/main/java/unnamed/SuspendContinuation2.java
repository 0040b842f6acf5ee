package unnamed;

public final class SuspendContinuation2 extends InterceptedContinuation {
    public Object result;
    public int label;
    public final TacAccountManager owner;

    public SuspendContinuation2(TacAccountManager tacAccountManager, InterceptedContinuation completion) {
        super(completion);
        this.owner = tacAccountManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // Sets the sign bit of label so that clearAccount, called again with this object, can tell
        // a resumption from a fresh call.
        return this.owner.clearAccount(this);
    }
}
