/*
 * Callback that, when invoked, drops one of the owning StudentExamFragment's animator references,
 * chosen by its type byte, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearCallbackFunction implements Function0<Unit> {
    public final byte type;

    public final StudentExamFragment owner;

    /**
     * The byte is fixed at construction, so each instance always clears the same field.
     */
    public ClearCallbackFunction(StudentExamFragment studentExamFragment, byte b) {
        this.type = b;
        this.owner = studentExamFragment;
    }

    @Override
    public final Unit invoke() {
        StudentExamFragment studentExamFragment = this.owner;
        // Type 0 clears systemAnimator, any other type clears subjectAnimator, once their
        // indicator animation has ended.
        switch (this.type) {
            case 0:
                studentExamFragment.systemAnimator = null;
                return Unit.INSTANCE;
            default:
                studentExamFragment.subjectAnimator = null;
                return Unit.INSTANCE;
        }
    }
}
