package unnamed;

import com.renvenia.tac.ui.exam.view.ExamAnalysisView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Type 0 (a translation starts) shows the host page's loading view and any other type (it ends)
 * hides it. Does nothing when translateHost is null. The cast requires the host to be an
 * ExamQuestionCallbacks.
 */
public final class ExamAnalysisAction implements Function0 {
    public final byte type;
    public final ExamAnalysisView view;

    public ExamAnalysisAction(ExamAnalysisView view, byte type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        byte type = this.type;
        ExamAnalysisView view = this.view;

        switch (type) {
            case 0:
                AnalysisPlayerHolder translateHost = view.translateHost;
                if (translateHost != null) {
                    ((ExamQuestionCallbacks) translateHost).fragment.showLoading();
                }

                return Unit.INSTANCE;
            default:
                translateHost = view.translateHost;
                if (translateHost != null) {
                    ((ExamQuestionCallbacks) translateHost).fragment.hideLoading();
                }

                return Unit.INSTANCE;
        }
    }
}
