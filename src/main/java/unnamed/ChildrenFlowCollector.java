/*
 * Two-argument suspend lambda that takes a FlowCollector and a continuation and drives the loading
 * state of MyChildrenActivity. Kind 0 calls showLoading and any other kind calls dismissLoading.
 * invoke builds a fresh instance through create, with the same activity and kind, and runs
 * invokeSuspend with Unit, so each call gets its own continuation. Neither branch suspends. Each
 * branch passes the resumed value to ResultUtils.throwIfError before touching the activity, then
 * returns Unit.
 */
package unnamed;

import com.renvenia.tac.ui.parent.ui.activity.MyChildrenActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ChildrenFlowCollector extends SuspendLambdaBase implements Function2 {
    // 0: shows the loading state, otherwise finishes loading (both on the activity)
    public final byte kind;
    public final MyChildrenActivity activity;

    public ChildrenFlowCollector(MyChildrenActivity myChildrenActivity, Continuation coroutineContinuation, byte b) {
        super(2, coroutineContinuation);
        this.kind = b;
        this.activity = myChildrenActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation coroutineContinuation) {
        // The kind is kept, but any nonzero kind becomes 1. Every nonzero kind means dismiss, so
        // behaviour does not change.
        switch (this.kind) {
            case 0:
                return new ChildrenFlowCollector(this.activity, coroutineContinuation, (byte) 0);
            default:
                return new ChildrenFlowCollector(this.activity, coroutineContinuation, (byte) 1);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The FlowCollector argument is cast but not kept: create ignores its first
                // argument and uses only the continuation.
                return ((ChildrenFlowCollector) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ChildrenFlowCollector) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                // The children list has no load-more footer, so the loading state is the
                // activity's loading dialog.
                this.activity.showLoading();
                return unit;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                this.activity.dismissLoading();
                return unit;
        }
    }
}
