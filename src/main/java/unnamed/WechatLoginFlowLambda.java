/*
 * One class serves fifteen flow lambdas, told apart by the kind byte. invoke takes three arguments
 * (a collector, a throwable and a continuation). It ignores the first two, builds a fresh instance
 * with the same kind bound to the given continuation, and runs that instance's body at once. Every
 * body checks its result value and returns Unit without suspending; kind 7 also writes a log line.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;

public final class WechatLoginFlowLambda extends SuspendLambdaBase implements Function3 {
    /**
     * Selects the body in invokeSuspend. Values 0 to 13 each have a case; any other value,
     * including a negative byte, falls to the default.
     */
    public final byte kind;

    /**
     * arity goes to SuspendLambdaBase; invoke always creates copies with arity 3, matching its
     * three parameters.
     */
    public WechatLoginFlowLambda(int arity, Continuation coroutineContextPool, byte kind) {
        super(arity, coroutineContextPool);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte kind = this.kind;
        // The casts still run, so a wrong argument type throws ClassCastException even though
        // flowCollector and th are never used.
        FlowCollector flowCollector = (FlowCollector) obj;
        Throwable th = (Throwable) obj2;
        Continuation coroutineContextPool = (Continuation) obj3;
        // Cases differ only in the kind they pass on. A new kind needs a case here and a body in
        // invokeSuspend, or it is built as kind 14.
        switch (kind) {
            case 0:
                // A new instance per call binds each run to its own continuation; the receiving
                // instance only acts as a factory.
                return new WechatLoginFlowLambda(3, coroutineContextPool, (byte) 0).invokeSuspend(Unit.INSTANCE);
            case 1:
                return new WechatLoginFlowLambda(3, coroutineContextPool, (byte) 1).invokeSuspend(Unit.INSTANCE);
            case 2:
                return new WechatLoginFlowLambda(3, coroutineContextPool, (byte) 2).invokeSuspend(Unit.INSTANCE);
            case 3:
                return new WechatLoginFlowLambda(3, coroutineContextPool, (byte) 3).invokeSuspend(Unit.INSTANCE);
            case 4:
                return new WechatLoginFlowLambda(3, coroutineContextPool, (byte) 4).invokeSuspend(Unit.INSTANCE);
            case 5:
                return new WechatLoginFlowLambda(3, coroutineContextPool, (byte) 5).invokeSuspend(Unit.INSTANCE);
            case 6:
                return new WechatLoginFlowLambda(3, coroutineContextPool, (byte) 6).invokeSuspend(Unit.INSTANCE);
            case 7:
                return new WechatLoginFlowLambda(3, coroutineContextPool, (byte) 7).invokeSuspend(Unit.INSTANCE);
            case 8:
                return new WechatLoginFlowLambda(3, coroutineContextPool, (byte) 8).invokeSuspend(Unit.INSTANCE);
            case 9:
                return new WechatLoginFlowLambda(3, coroutineContextPool, (byte) 9).invokeSuspend(Unit.INSTANCE);
            case 10:
                return new WechatLoginFlowLambda(3, coroutineContextPool, (byte) 10).invokeSuspend(Unit.INSTANCE);
            case 11:
                return new WechatLoginFlowLambda(3, coroutineContextPool, (byte) 11).invokeSuspend(Unit.INSTANCE);
            case 12:
                return new WechatLoginFlowLambda(3, coroutineContextPool, (byte) 12).invokeSuspend(Unit.INSTANCE);
            case 13:
                return new WechatLoginFlowLambda(3, coroutineContextPool, (byte) 13).invokeSuspend(Unit.INSTANCE);
            // Kind 14 and every unlisted kind land here, so any kind outside 0 to 13 produces a
            // kind-14 copy with the plain body.
            default:
                return new WechatLoginFlowLambda(3, coroutineContextPool, (byte) 14).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                return Unit.INSTANCE;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                return Unit.INSTANCE;
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                return Unit.INSTANCE;
            case 4:
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                return Unit.INSTANCE;
            case 5:
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                return Unit.INSTANCE;
            case 6:
                CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                return Unit.INSTANCE;
            // Kind 7 is the only body that does more than the check. Its log line carries nothing
            // from the collector or the throwable, which invoke has already dropped.
            case 7:
                CoroutineSingletons coroutineSingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                ArrayList arrayList = LogTags.tags;
                Logger3.info("LoginWithWechatActivity", "onCompletion.");
                return Unit.INSTANCE;
            case 8:
                CoroutineSingletons coroutineSingletons9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                return Unit.INSTANCE;
            case 9:
                CoroutineSingletons coroutineSingletons10 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                return Unit.INSTANCE;
            case 10:
                CoroutineSingletons coroutineSingletons11 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                return Unit.INSTANCE;
            case 11:
                CoroutineSingletons coroutineSingletons12 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                return Unit.INSTANCE;
            case 12:
                CoroutineSingletons coroutineSingletons13 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                return Unit.INSTANCE;
            case 13:
                CoroutineSingletons coroutineSingletons14 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons15 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                return Unit.INSTANCE;
        }
    }
}
