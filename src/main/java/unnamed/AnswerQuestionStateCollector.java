/*
 * Feeds values from a coroutine flow into an answer-question screen, and stateType decides how
 * each value is read. Type 0 takes a list of questions. It shows the list or the empty view, sets
 * the starting position and completed count on the activity, and then calls showQuestion. Type 1
 * and every other type cast the value to a string, hide the loading indicator, set the current
 * question's star to 0 or 1, and switch the star icon to match. The collector writes straight into
 * the activity's list, position and count.
 */
package unnamed;

import android.text.TextUtils;

import com.renvenia.base_library.widget.loadinglayout.LoadingLayout;
import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.study.QuestionData;
import com.renvenia.tac.ui.student.ui.activity.AnswerQuestionActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class AnswerQuestionStateCollector implements FlowCollector {
    /**
     * Fixed at construction. 0 picks the question-list branch, 1 picks the unstar branch, and any
     * other value picks the star branch.
     */
    public final byte stateType;
    public final AnswerQuestionActivity activity;

    public AnswerQuestionStateCollector(AnswerQuestionActivity activity, byte stateType) {
        this.stateType = stateType;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        byte stateType = this.stateType;
        AnswerQuestionActivity activity = this.activity;

        switch (stateType) {
            case 0: {
                List list = (List) value;
                ArrayList tags = LogTags.tags;
                Logger3.i("AnswerQuestionActivity", "initData: " + list.size() + " questions received");
                Collection collection = (Collection) list;
                // An empty list only shows the empty view. Position, count and showQuestion are
                // all left alone in that case.
                if (!collection.isEmpty()) {
                    activity.setQuestionList(list);
                    LoadingLayout.showContent(((ActivityAnswerQuestionBinding) activity.getBinding()).loadingLayout);
                    // Start at the first unanswered question; if all are answered, at the last one
                    int i = 0;
                    int size = collection.size();
                    while (true) {
                        // Reached only when every question has a non-empty user_answer. For
                        // example, 5 answered questions give position 4 and a completed count of
                        // 5.
                        if (i >= size) {
                            activity.setCurrentPosition(list.size() - 1);
                            activity.setCompletedCount(list.size());
                            break;
                        }
                        // TextUtils.isEmpty treats null as empty. The first blank answer at index
                        // i means i questions come before it, so answers [a, b, blank] give a
                        // count of 2 and a position of 2.
                        if (TextUtils.isEmpty(((QuestionData) list.get(i)).getUser_answer())) {
                            activity.setCompletedCount(i);
                            activity.setCurrentPosition(i);
                            break;
                        }
                        i = i + 1;
                    }
                    // The previous-question button is only enabled here, and only when starting past
                    // the first question; nothing here disables it.
                    if (activity.getCurrentPosition() > 0) {
                        ((ActivityAnswerQuestionBinding) activity.getBinding()).ivLast.setEnabled(true);
                        ((ActivityAnswerQuestionBinding) activity.getBinding()).ivLast.setAlpha(1.0F);
                    }
                    // Runs after the position is set, so the question shown is the one chosen
                    // above.
                    activity.showQuestion();
                } else {
                    LoadingLayout.showEmpty(((ActivityAnswerQuestionBinding) activity.getBinding()).loadingLayout);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                String text = (String) value;
                activity.hideLoading();
                AnswerQuestionFragment fragment = activity.getQuestionFragment();
                // With no fragment or no question data, the star value is not changed but the icon
                // is still switched.
                if (fragment != null) {
                    QuestionData question = fragment.getQuestionData();
                    if (question != null) {
                        question.setStar(0);
                    }
                }
                ((ActivityAnswerQuestionBinding) activity.getBinding()).ivStart.setImageResource(R.mipmap.icon_study_un_start);
                return Unit.INSTANCE;
            }
            default: {
                String text = (String) value;
                activity.hideLoading();
                AnswerQuestionFragment fragment = activity.getQuestionFragment();
                if (fragment != null) {
                    QuestionData question = fragment.getQuestionData();
                    if (question != null) {
                        question.setStar(1);
                    }
                }
                ((ActivityAnswerQuestionBinding) activity.getBinding()).ivStart.setImageResource(R.mipmap.icon_study_start);
                return Unit.INSTANCE;
            }
        }
    }
}
