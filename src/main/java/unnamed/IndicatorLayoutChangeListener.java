package unnamed;

import android.view.View;

import com.renvenia.tac.ui.exam.activity.ExamMyComboTestsActivity;
import com.renvenia.tac.ui.student.ui.activity.MistakeBookListV2Activity;
import com.renvenia.tac.ui.student.ui.activity.QuestionStartListActivity;
import com.renvenia.tac.ui.user_center.activity.FansActivity;

/**
 * One-shot layout listener for a textbook-version indicator that was not laid out yet when its
 * selected tab was set: on the first layout it removes itself and scrolls the indicator to the
 * stored index. The kind says which screen's indicator: 0 my combo tests, 1 fans (also selects the
 * tab), 3 mistake book list,
 * 4 question start list.
 */
public final class IndicatorLayoutChangeListener implements View.OnLayoutChangeListener {
    public final Object host;
    public final int index;
    public final byte kind;

    public IndicatorLayoutChangeListener(Object host, int index, byte kind) {
        this.host = host;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        switch (kind) {
            case 0:
                ((MyComboTestsBinding) ((ExamMyComboTestsActivity) host).getBinding()).indicatorTextbookVersion
                        .onPageScrolled(0f, index);
                return;
            case 1:
                ((FansBinding) ((FansActivity) host).getBinding()).magicIndicator.onPageSelected(index);
                ((FansBinding) ((FansActivity) host).getBinding()).magicIndicator.onPageScrolled(0f, index);
                return;
            case 3:
                ((MistakeBookListBinding) ((MistakeBookListV2Activity) host).getBinding()).textbookVersionIndicator
                        .onPageScrolled(0f, index);
                return;
            default:
                ((QuestionStartListBinding) ((QuestionStartListActivity) host).getBinding()).textbookVersionIndicator
                        .onPageScrolled(0f, index);
                return;
        }
    }
}
