/*
 * Handles a failure from a question-fetching flow for an AnswerQuestionActivity, taking a flow
 * collector, the thrown error and a continuation. invoke makes a fresh handler of the same mode,
 * stores the error on it and runs invokeSuspend at once. invokeSuspend reports the error on screen
 * and completes with Unit without suspending.
 */
package unnamed;

import com.renvenia.base_library.widget.loadinglayout.LoadingLayout;
import com.renvenia.tac.ui.student.ui.activity.AnswerQuestionActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

public final class FetchQuestionsErrorHandler extends SuspendLambdaBase implements Function3 {
    /**
     * Only invoke sets this, on the fresh copy. An instance whose invokeSuspend runs without it
     * fails with NullPointerException at getMessage.
     */
    public Throwable error;
    /**
     * Copied unchanged into each handler that invoke creates, so every copy keeps the mode of the
     * handler that made it.
     */
    public final byte mode;
    public final AnswerQuestionActivity activity;

    public FetchQuestionsErrorHandler(AnswerQuestionActivity answerQuestionActivity, Continuation coroutineContinuation, byte b) {
        super(3, coroutineContinuation);
        this.mode = b;
        this.activity = answerQuestionActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte b = this.mode;
        AnswerQuestionActivity answerQuestionActivity = this.activity;
        FlowCollector flowCollector = (FlowCollector) obj;
        Throwable th = (Throwable) obj2;
        Continuation coroutineContinuation = (Continuation) obj3;
        // A new object per call keeps one failure's error from overwriting another's when the same
        // handler is invoked again.
        switch (b) {
            case 0:
                FetchQuestionsErrorHandler fetchQuestionsErrorHandler = new FetchQuestionsErrorHandler(answerQuestionActivity, coroutineContinuation, (byte) 0);
                fetchQuestionsErrorHandler.error = th;
                return fetchQuestionsErrorHandler.invokeSuspend(Unit.INSTANCE);
            case 1:
                FetchQuestionsErrorHandler fetchQuestionsErrorHandler2 = new FetchQuestionsErrorHandler(answerQuestionActivity, coroutineContinuation, (byte) 1);
                fetchQuestionsErrorHandler2.error = th;
                return fetchQuestionsErrorHandler2.invokeSuspend(Unit.INSTANCE);
            default:
                FetchQuestionsErrorHandler fetchQuestionsErrorHandler3 = new FetchQuestionsErrorHandler(answerQuestionActivity, coroutineContinuation, (byte) 2);
                fetchQuestionsErrorHandler3.error = th;
                return fetchQuestionsErrorHandler3.invokeSuspend(Unit.INSTANCE);
        }
    }

    // Mode 0 logs and shows the error state of the loading layout; the other modes dismiss loading and toast the message.
    @Override
    public final Object invokeSuspend(Object obj) {
        byte b = this.mode;
        AnswerQuestionActivity baseActivity = this.activity;
        Throwable th = this.error;
        switch (b) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Every branch passes the resumed value to ResultUtils.throwIfError before it
                // reads the error or touches the UI.
                ResultUtils.throwIfError(obj);
                ArrayList tags = LogTags.entries;
                LogUtils.w("Error fetching questions: ", th.getMessage(), "AnswerQuestionActivity");
                // The error state stays on the layout; this branch does not dismiss any loading
                // dialog.
                LoadingLayout.showError(((ActivityAnswerQuestionBinding) baseActivity.getBinding()).loadingLayout);
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                baseActivity.dismissLoading();
                // The message is null when the Throwable carries none, and it is passed to the
                // toast as is.
                ToastHelper.showToast(0, th.getMessage());
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                baseActivity.dismissLoading();
                ToastHelper.showToast(0, th.getMessage());
                return Unit.INSTANCE;
            }
        }
    }
}
