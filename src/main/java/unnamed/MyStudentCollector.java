/*
 * Coroutine body run against a FlowCollector that calls hideLoading on the stored activity once
 * and completes without suspending. Both variant values do the same work. A call to invoke builds
 * a fresh instance with create, bound to the given continuation, and then runs its invokeSuspend
 * with Unit as the resume value.
 */
package unnamed;

import com.renvenia.tac.ui.user_center.activity.MyStudentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MyStudentCollector extends SuspendLambdaBase implements Function2 {

    /**
     * Carried into every copy made by create. Any nonzero byte is stored as 1, and neither value
     * changes what invokeSuspend does.
     */
    public final byte variant;
    public final MyStudentActivity activity;

    public MyStudentCollector(MyStudentActivity myStudentActivity, Continuation coroutineContinuation, byte b) {
        // The 2 passed to the base is the arity: a collector and a continuation.
        super(2, coroutineContinuation);
        this.variant = b;
        this.activity = myStudentActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation coroutineContinuation) {
        byte b = this.variant;
        MyStudentActivity myStudentActivity = this.activity;
        switch (b) {
            case 0:
                return new MyStudentCollector(myStudentActivity, coroutineContinuation, (byte) 0);
            default:
                return new MyStudentCollector(myStudentActivity, coroutineContinuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to FlowCollector, so any other type fails with a
        // ClassCastException.
        byte b = this.variant;
        FlowCollector flowCollector = (FlowCollector) obj;
        Continuation coroutineContinuation = (Continuation) obj2;
        switch (b) {
            case 0:
                return ((MyStudentCollector) create(flowCollector, coroutineContinuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((MyStudentCollector) create(flowCollector, coroutineContinuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte b = this.variant;
        // The activity is used through its BaseActivity type, and only hideLoading is called.
        BaseActivity baseActivity = this.activity;
        switch (b) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The resume value goes through ResultUtils.throwIfError before hideLoading runs.
                // Unit.INSTANCE is returned directly, so the coroutine never reports suspension.
                ResultUtils.throwIfError(obj);
                baseActivity.hideLoading();
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                baseActivity.hideLoading();
                return Unit.INSTANCE;
        }
    }
}
