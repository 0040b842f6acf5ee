/*
 * Runs one step of a coroutine block tied to the create-paper screen, with mode choosing the
 * action. Mode 0 shows the loading layout from the screen's binding, while modes 1 and 2 hide
 * loading. invoke builds a fresh copy through create and runs it at once with Unit, so each call
 * starts from a new instance.
 */
package unnamed;

import com.renvenia.base_library.widget.loadinglayout.LoadingLayout;
import com.renvenia.tac.ui.exam.activity.ExamCreatePaperActivity;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public final class PaperCreateCollector extends SuspendLambdaBase implements Function2 {

    public final ExamCreatePaperActivity activity;
    public final byte mode;

    public PaperCreateCollector(ExamCreatePaperActivity activity, Continuation completion, byte mode) {
        super(2, completion);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The copy keeps this object's mode; any mode other than 0 or 1 becomes 2.
        switch (this.mode) {
            case 0:
                return new PaperCreateCollector(this.activity, completion, (byte) 0);
            case 1:
                return new PaperCreateCollector(this.activity, completion, (byte) 1);
        }

        return new PaperCreateCollector(this.activity, completion, (byte) 2);
    }

    /**
     * All three branches do the same thing: build a new copy for the given completion and run it
     * immediately.
     */
    @Override
    public final Object invoke(Object collector, Object completion) {
        switch (this.mode) {
            case 1:
                return ((PaperCreateCollector) this.create(collector, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((PaperCreateCollector) this.create(collector, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        return ((PaperCreateCollector) this.create(collector, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 1: {
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                // The incoming result goes through throwIfError before any UI work is touched.
                ResultUtils.throwIfError(obj);
                ExamCreatePaperActivity activity = this.activity;
                activity.hideLoading();
                return Unit.INSTANCE;
            }
            case 0: {
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultUtils.throwIfError(obj);
                ExamCreatePaperActivity activity = this.activity;
                // The binding is cast to the combo-tests binding to reach its loading layout.
                LoadingLayout loadingLayout = ((ActivityStudentExamComboTestsBinding) activity.getBinding()).loadingLayout;
                LoadingLayout.showLoading(loadingLayout);
                return Unit.INSTANCE;
            }
        }

        // Any mode not matched above behaves like mode 1.
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultUtils.throwIfError(obj);
        ExamCreatePaperActivity activity = this.activity;
        activity.hideLoading();
        return Unit.INSTANCE;
    }

}
