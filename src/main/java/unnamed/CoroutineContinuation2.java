/*
 * Continuation for AppApiRepository.fetchFriendRankList. On resumption it stores the incoming
 * result, sets the top bit of label and calls fetchFriendRankList again with itself, so the
 * suspended call continues from this object's state.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class CoroutineContinuation2 extends InterceptedContinuation {
    public int label;
    public final AppApiRepository owner;
    public Object result;

    public CoroutineContinuation2(AppApiRepository appApiRepository, Continuation completion) {
        super(completion);
        this.owner = appApiRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchFriendRankList(this);
    }
}
