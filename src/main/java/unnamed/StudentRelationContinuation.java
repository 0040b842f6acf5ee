/*
 * Holds the state of a suspended TacAccountManager.selectRelation call: invokeSuspend stores the
 * resumed value, sets the top bit of label and calls selectRelation again with this object as its
 * continuation.
 */
package unnamed;

import com.renvenia.tac.model.bean.user.StudentRelation;
import kotlin.coroutines.Continuation;

public final class StudentRelationContinuation extends InterceptedContinuation {
    /**
     * The StudentRelation kept across the suspension; this class never sets it.
     */
    public StudentRelation relation;
    public Object result;
    public int label;
    public final TacAccountManager owner;

    public StudentRelationContinuation(TacAccountManager tacAccountManager, Continuation completion) {
        super(completion);
        this.owner = tacAccountManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.selectRelation(null, this);
    }
}
