/*
 * Implements a two-argument suspending lambda over a post detail fragment, with twelve branches
 * selected by a byte index. Each invoke makes a new instance with the same index and the caller's
 * continuation through create, then runs invokeSuspend on it at once with Unit. Every branch
 * passes the result to throwIfError and then shows a loading state. Branch 0 shows loading on the
 * binding's loading layout when a binding exists, and the other branches call the fragment's
 * showLoading. No branch has a suspension point, so each call runs to the end and returns Unit.
 */
package unnamed;

import com.renvenia.base_library.widget.loadinglayout.LoadingLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

public final class LoadingStateCollector extends SuspendLambdaBase
        implements Function2 {

    /**
     * create maps any value above 10, or any negative value, to 11, so a copy can carry a
     * different index from the one it was made from.
     */
    public final byte caseIndex;

    /**
     * Shared by every copy that create makes, so all of them act on the same fragment.
     */
    public final PostDetailFragment creationContext;

    public LoadingStateCollector(
            PostDetailFragment creationContext,
            Continuation completion,
            byte caseIndex) {
        super(2, completion);
        this.caseIndex = caseIndex;
        this.creationContext = creationContext;
    }

    /**
     * The first argument is ignored; only the captured fragment, the index and the new completion
     * go into the copy, so each invocation gets its own instance.
     */
    @Override
    public final Continuation create(Object o, Continuation completion) {

        final PostDetailFragment ctx = creationContext;
        switch (caseIndex) {
            case 0:
                return new LoadingStateCollector(ctx, completion, (byte) 0);
            case 1:
                return new LoadingStateCollector(ctx, completion, (byte) 1);
            case 2:
                return new LoadingStateCollector(ctx, completion, (byte) 2);
            case 3:
                return new LoadingStateCollector(ctx, completion, (byte) 3);
            case 4:
                return new LoadingStateCollector(ctx, completion, (byte) 4);
            case 5:
                return new LoadingStateCollector(ctx, completion, (byte) 5);
            case 6:
                return new LoadingStateCollector(ctx, completion, (byte) 6);
            case 7:
                return new LoadingStateCollector(ctx, completion, (byte) 7);
            case 8:
                return new LoadingStateCollector(ctx, completion, (byte) 8);
            case 9:
                return new LoadingStateCollector(ctx, completion, (byte) 9);
            case 10:
                return new LoadingStateCollector(ctx, completion, (byte) 10);
            default:
                return new LoadingStateCollector(ctx, completion, (byte) 11);
        }
    }

    /**
     * p1 must be a FlowCollector to pass the cast, but create ignores it; every branch is the same
     * call, so the index matters only through create.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        final FlowCollector collector = (FlowCollector) p1;
        final Continuation continuation = (Continuation) p2;
        switch (caseIndex) {
            case 0:
                return ((LoadingStateCollector) this.create(collector, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((LoadingStateCollector) this.create(collector, continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((LoadingStateCollector) this.create(collector, continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((LoadingStateCollector) this.create(collector, continuation)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((LoadingStateCollector) this.create(collector, continuation)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((LoadingStateCollector) this.create(collector, continuation)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((LoadingStateCollector) this.create(collector, continuation)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((LoadingStateCollector) this.create(collector, continuation)).invokeSuspend(Unit.INSTANCE);
            case 8:
                return ((LoadingStateCollector) this.create(collector, continuation)).invokeSuspend(Unit.INSTANCE);
            case 9:
                return ((LoadingStateCollector) this.create(collector, continuation)).invokeSuspend(Unit.INSTANCE);
            case 10:
                return ((LoadingStateCollector) this.create(collector, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((LoadingStateCollector) this.create(collector, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final PostDetailFragment fragment = creationContext;
        final CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (caseIndex) {
            case 0:
                {
                    // The UI is touched only if throwIfError returns normally.
                    ResultUtils.throwIfError(result);
                    PostDetailBinding2 binding =
                            (PostDetailBinding2) fragment.getBinding();
                    // A null binding skips the call without error.
                    if (binding != null) {
                        LoadingLayout.showLoading(binding.loadingLayout);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ResultUtils.throwIfError(result);
                    // Branches 1 to 11 share this body and differ only in the index they carry.
                    fragment.showLoading();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ResultUtils.throwIfError(result);
                    fragment.showLoading();
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ResultUtils.throwIfError(result);
                    fragment.showLoading();
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    ResultUtils.throwIfError(result);
                    fragment.showLoading();
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    ResultUtils.throwIfError(result);
                    fragment.showLoading();
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    ResultUtils.throwIfError(result);
                    fragment.showLoading();
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    ResultUtils.throwIfError(result);
                    fragment.showLoading();
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    ResultUtils.throwIfError(result);
                    fragment.showLoading();
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    ResultUtils.throwIfError(result);
                    fragment.showLoading();
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    ResultUtils.throwIfError(result);
                    fragment.showLoading();
                    return Unit.INSTANCE;
                }
            default:
                {
                    ResultUtils.throwIfError(result);
                    fragment.showLoading();
                    return Unit.INSTANCE;
                }
        }
    }
}
