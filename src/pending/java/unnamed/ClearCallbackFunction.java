package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearCallbackFunction implements Function0 {
    public final byte type;

    public final StudentExamFragment owner;

    public ClearCallbackFunction(StudentExamFragment studentExamFragment, byte b) {
        this.type = b;
        this.owner = studentExamFragment;
    }

    @Override
    public final Object invoke() {
        StudentExamFragment studentExamFragment = this.owner;
        // Type 0 clears systemAnimatorCallback, any other type clears subjectAnimatorCallback. The
        // field is nulled before updateAnimatorState so the update already sees it gone.
        switch (this.type) {
            case 0:
                studentExamFragment.systemAnimatorCallback = null;
                studentExamFragment.updateAnimatorState();
                return Unit.INSTANCE;
            default:
                studentExamFragment.subjectAnimatorCallback = null;
                studentExamFragment.updateAnimatorState();
                return Unit.INSTANCE;
        }
    }
}
