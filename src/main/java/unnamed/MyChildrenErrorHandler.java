/*
 * Reacts to an error passed along with a flow collector on the children screen. invoke builds a
 * fresh handler with the same mode, stores the throwable in error, and runs its body at once. Mode
 * 0 logs the error, shows its message as a toast and empties the child list. Any other mode
 * refreshes the children first and then logs and toasts.
 */
package unnamed;

import com.renvenia.tac.ui.parent.ui.activity.MyChildrenActivity;

import java.util.ArrayList;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;

public final class MyChildrenErrorHandler extends SuspendLambdaBase implements Function3 {
    public final byte mode;
    /**
     * Each invoke gets its own instance, so one error never overwrites another's.
     */
    public Throwable error;
    public final MyChildrenActivity activity;

    public MyChildrenErrorHandler(MyChildrenActivity myChildrenActivity, Continuation coroutineContinuation, byte b2) {
        super(3, coroutineContinuation);
        mode = b2;
        this.activity = myChildrenActivity;
    }

    @Override
    public final Object invoke(Object flowCollector, Object th, Object obj) {
        // The collector is not used; only the throwable and the continuation matter.
        FlowCollector collector = (FlowCollector) flowCollector;
        Throwable exception = (Throwable) th;
        Continuation continuation = (Continuation) obj;
        MyChildrenErrorHandler myChildrenErrorHandler;
        switch (mode) {
            case 0: {
                myChildrenErrorHandler = new MyChildrenErrorHandler(activity, continuation, (byte) 0);
                myChildrenErrorHandler.error = exception;
                return myChildrenErrorHandler.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                myChildrenErrorHandler = new MyChildrenErrorHandler(activity, continuation, (byte) 1);
                myChildrenErrorHandler.error = exception;
                return myChildrenErrorHandler.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (mode) {
            case 0: {
                // The incoming result goes through ResultUtils.throwIfError before any step runs.
                ResultUtils.throwIfError(result);
                ArrayList<AppInitializer2> arrayList = LogTags.tags;
                Logger3.logError("TAC-MyChildrenActivity", error);
                ToastHelper.showToast(0, error.getMessage());
                ChildrenAdapter childrenAdapter = activity.getAdapter();
                // With no adapter set, the empty state is skipped; logging and the toast still
                // happen. The empty state is the list with no child rows.
                if (childrenAdapter != null) {
                    childrenAdapter.setItems(new ArrayList<>());
                }
                return Unit.INSTANCE;
            }
            default: {
                ResultUtils.throwIfError(result);
                // In this mode, refreshing comes before the log and the toast.
                activity.refreshChildren();
                ArrayList<AppInitializer2> arrayList = LogTags.tags;
                Logger3.logError("TAC-MyChildrenActivity", error);
                ToastHelper.showToast(0, error.getMessage());
                return Unit.INSTANCE;
            }
        }
    }
}
