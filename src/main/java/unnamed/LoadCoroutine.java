/*
 * Runs one of four short suspending jobs as a Kotlin suspend lambda, chosen by kind together with
 * its receiver. Kinds 0 to 2 capture a scroll view from an exam result screen, a second exam
 * result screen or the monthly data screen, and kind 3 calls a DispatchFunction. invoke uses
 * create to build a fresh instance bound to the given continuation and runs it at once; create
 * copies kind and receiver. invokeSuspend does its work in one step with no suspension point, so
 * its return value is the lambda's result.
 */
package unnamed;

import com.renvenia.tac.ui.exam.activity.ExamResultActivity;
import com.renvenia.tac.ui.exam.activity.ExamResultActivityV2;
import com.renvenia.tac.ui.student.ui.activity.MonthlyDataActivity;

import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LoadCoroutine extends SuspendLambdaBase implements Function1 {
    public final byte kind;
    public final Object receiver;

    public LoadCoroutine(Object obj, Continuation continuation, byte b) {
        // Arity 1 matches Function1, whose only argument is the Continuation.
        super(1, continuation);
        this.kind = b;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Continuation continuation = (Continuation) obj;
        switch (b) {
            case 0:
                // All four branches do the same thing; the copy made by create keeps the same
                // kind, so invokeSuspend takes the matching branch.
                return ((LoadCoroutine) create(continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((LoadCoroutine) create(continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((LoadCoroutine) create(continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((LoadCoroutine) create(continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Continuation continuation) {
        byte b = this.kind;
        Object obj = this.receiver;
        switch (b) {
            case 0:
                // Each receiver is cast back to the type its kind expects; a kind paired with
                // another receiver type throws ClassCastException here.
                return new LoadCoroutine((ExamResultActivity) obj, continuation, (byte) 0);
            case 1:
                return new LoadCoroutine((ExamResultActivityV2) obj, continuation, (byte) 1);
            case 2:
                return new LoadCoroutine((MonthlyDataActivity) obj, continuation, (byte) 2);
            default:
                return new LoadCoroutine((DispatchFunction) obj, continuation, (byte) 3);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte b = this.kind;
        Object target = this.receiver;
        switch (b) {
            case 0:
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Like every branch, this one passes the incoming result through
                // ResultUtils.throwIfError before doing its work.
                ResultUtils.throwIfError(obj);
                // Cases 0 and 1 read the same layout (activity_exam_result); its scroll view has no
                // id, so it is reached as the parent of the result column.
                return ViewUtils.captureScrollView((FrameLayout) ((ActivityExamResultBinding) ((ExamResultActivity) target).getBinding()).layoutRoot.getParent());
            case 1:
                CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                // The parent of rootLayout must be a FrameLayout, or the cast throws.
                return ViewUtils.captureScrollView((FrameLayout) ((ExamResultBindingV2) ((ExamResultActivityV2) target).getBinding()).rootLayout.getParent());
            case 2:
                CoroutineSingletons suspended3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                // This binding exposes the scroll view directly as slAnswer, so it needs no parent
                // lookup.
                return ViewUtils.captureScrollView(((ActivityMonthlyDataBinding) ((MonthlyDataActivity) target).getBinding()).slAnswer);
            default:
                CoroutineSingletons suspended4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                return ((DispatchFunction) target).invoke();
        }
    }
}
