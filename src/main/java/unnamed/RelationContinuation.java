/*
 * Saves the state of a suspended returnStudentRelation call on a DispatchingCollector: the
 * relation, the last result, and the step number in state.
 */
package unnamed;

import com.renvenia.tac.model.bean.user.StudentRelation;
import kotlin.coroutines.Continuation;

public final class RelationContinuation extends InterceptedContinuation{

    public StudentRelation relation;
    public final DispatchingCollector repository;
    public Object result;
    public int state;

    public RelationContinuation(DispatchingCollector repository, Continuation coroutineContinuation) {
        super(coroutineContinuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the re-entry as resuming this continuation.
        this.state |= Integer.MIN_VALUE;
        return this.repository.returnStudentRelation(null, this);
    }

}
