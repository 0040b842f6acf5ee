/*
 * Holds the state of a suspended TacAccountManager.syncStudentRelations call: invokeSuspend
 * records the value it was resumed with, sets the top bit of label, and calls syncStudentRelations
 * again with this object as its continuation.
 */
package unnamed;

import com.renvenia.tac.MainActivity;
import kotlin.coroutines.Continuation;

public final class MainActivityContinuation extends InterceptedContinuation {
    /**
     * The activity kept across the suspension; this class never sets it.
     */
    public MainActivity activity;
    public Object result;
    public int label;
    public final TacAccountManager owner;

    public MainActivityContinuation(TacAccountManager tacAccountManager, Continuation<Object> completion) {
        super(completion);
        this.owner = tacAccountManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.syncStudentRelations(null, null, this);
    }
}
