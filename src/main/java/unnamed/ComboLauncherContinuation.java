/*
 * Continuation for StudyDataRepository.fetchUserInfo: it keeps the resume value and state label,
 * and on resumption calls fetchUserInfo again with itself so the suspended call continues from the
 * stored label.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ComboLauncherContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public final StudyDataRepository owner;

    public ComboLauncherContinuation(StudyDataRepository studyDataRepository, Continuation continuation) {
        super(continuation);
        this.owner = studyDataRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return owner.fetchUserInfo(null, this);
    }
}
