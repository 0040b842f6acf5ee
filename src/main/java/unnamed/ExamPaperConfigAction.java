/*
 * Implements a Kotlin two-argument callback that applies a picker choice, given as a position and
 * a value, to an ExamCreatePaperActivity and starts the dependent refreshes. The variant selects
 * the picker: 0 is edition, 1 is subject, 2 is tag, and any other value is the exam system. Each
 * branch stores the index and value on the activity and returns Unit.INSTANCE.
 */
package unnamed;

import com.renvenia.tac.model.bean.study.SubjectBean;
import com.renvenia.tac.ui.exam.activity.ExamCreatePaperActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class ExamPaperConfigAction implements Function2 {
    public final byte variant;
    public final ExamCreatePaperActivity activity;

    public ExamPaperConfigAction(ExamCreatePaperActivity activity, byte classId) {
        this.variant = classId;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte classId = this.variant;
        ExamCreatePaperActivity activity = this.activity;
        // p1 must be a boxed Integer; any other type fails with ClassCastException.
        int index = ((Integer) p1).intValue();
        int noValue;
        switch (classId) {
            case 0:
                String versionCode = (String) p2;
                noValue = ExamCreatePaperActivity.NO_VALUE;
                // getClass() throws NullPointerException for a null value before any activity
                // state changes.
                versionCode.getClass();
                activity.editionIndex = index;
                activity.editionCode = versionCode;
                activity.refreshSubjects();
                return Unit.INSTANCE;
            case 1:
                SubjectBean subject = (SubjectBean) p2;
                noValue = ExamCreatePaperActivity.NO_VALUE;
                subject.getClass();
                // Picking the same subject position again does nothing, so tags are not refreshed
                // and topics are not reloaded.
                if (activity.subjectIndex != index) {
                    activity.subjectIndex = index;
                    activity.selectedSubject = subject;
                    activity.refreshTags();
                    // Topics are reloaded for every system code except "JINGSAI", compared
                    // ignoring case.
                    if (!StringsKt.equals(activity.systemCode, "JINGSAI", true)) {
                        activity.loadTopics();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                String tag = (String) p2;
                noValue = ExamCreatePaperActivity.NO_VALUE;
                tag.getClass();
                activity.tagIndex = index;
                activity.selectedTag = tag;
                return Unit.INSTANCE;
            default:
                String systemCode = (String) p2;
                noValue = ExamCreatePaperActivity.NO_VALUE;
                systemCode.getClass();
                // Runs the reset only on a real change, meaning a different position or a code
                // that differs ignoring case.
                if (activity.systemIndex != index || !StringsKt.equals(activity.systemCode, systemCode, true)) {
                    activity.systemIndex = index;
                    activity.systemCode = systemCode;
                    // One new empty list becomes both the activity's selected topics and the
                    // adapter's items, clearing earlier picks. The value 8 is View.GONE.
                    java.util.ArrayList<Object> emptyList = new java.util.ArrayList<>();
                    activity.selectedTopics = emptyList;
                    BaseLoadMoreAdapter adapter = activity.topicAdapter;
                    if (adapter != null) adapter.setItems(emptyList);
                    ((ActivityStudentExamComboTestsBinding) activity.getBinding()).llTopicsLayout.setVisibility(8);
                    activity.updateTopicsVisibility();
                    // systemCode is already updated at this point, so the editions refresh and the
                    // check below both see the new system.
                    activity.refreshEditions();
                    activity.updateSubmitEnabled();
                    if (!StringsKt.equals(activity.systemCode, "JINGSAI", true)) {
                        activity.loadTopics();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
