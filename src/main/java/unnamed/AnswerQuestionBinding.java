/*
 * Gives one question page typed access to its views: the choice list and option layout, the rich
 * title and answer containers, the chronometer text, the progress bar, the ivCorrect and
 * ivNotCorrect images, and the text views for section, topic, difficulty, count, translate and
 * view-answer. The constructor stores each reference in a final field, and getRoot returns the
 * NestedScrollView root.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.renvenia.base_library.widget.noscroll.NoScrollRecyclerView;
import com.renvenia.base_library.widget.progress.HorizontalProgressBar;
import com.renvenia.tac.widget.rich.RichChoiceOnlyOptionLayout;
import com.renvenia.tac.widget.rich.TacRichContainer;

/**
 * Views of item_answer_question (one question page), built by AnswerQuestionFragment; the root scroll view is
 * also kept as nestedScrollView.
 */
public final class AnswerQuestionBinding implements ViewBinding {
    /**
     * Private, so outside code reaches the root only through getRoot.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final NoScrollRecyclerView choiceRecyclerView;

    @NonNull
    public final TextView chronometer;

    @NonNull
    public final ImageView ivCorrect;

    @NonNull
    public final ImageView ivNotCorrect;

    @NonNull
    public final RichChoiceOnlyOptionLayout llChoiceLayout;

    @NonNull
    public final LinearLayout llHowDidYouDo;

    /**
     * Public twin of the root; when both arguments are the same object, scrolling through either
     * field moves the same view.
     */
    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final HorizontalProgressBar progressBar;

    @NonNull
    public final TacRichContainer richAnswer;

    @NonNull
    public final TacRichContainer richTitleContainer;

    @NonNull
    public final LinearLayout solutionLayout;

    @NonNull
    public final TextView tvDifficulty;

    @NonNull
    public final TextView tvSectionName;

    @NonNull
    public final TextView tvTopicName;

    @NonNull
    public final TextView tvTotalCount;

    @NonNull
    public final TextView tvTranslate;

    @NonNull
    public final TextView tvViewAnswer;

    /**
     * The constructor takes eighteen arguments, many of them of the same type: seven TextViews,
     * two ImageViews, two LinearLayouts, two NestedScrollViews and two rich containers. A swapped
     * pair therefore compiles without complaint and wires the wrong view, for example tvTopicName
     * in place of tvSectionName.
     */
    public AnswerQuestionBinding(@NonNull NestedScrollView rootView,
            @NonNull NoScrollRecyclerView choiceRecyclerView, @NonNull TextView chronometer,
            @NonNull ImageView ivCorrect, @NonNull ImageView ivNotCorrect,
            @NonNull RichChoiceOnlyOptionLayout llChoiceLayout,
            @NonNull LinearLayout llHowDidYouDo, @NonNull NestedScrollView nestedScrollView,
            @NonNull HorizontalProgressBar progressBar, @NonNull TacRichContainer richAnswer,
            @NonNull TacRichContainer richTitleContainer, @NonNull LinearLayout solutionLayout,
            @NonNull TextView tvDifficulty, @NonNull TextView tvSectionName,
            @NonNull TextView tvTopicName, @NonNull TextView tvTotalCount,
            @NonNull TextView tvTranslate, @NonNull TextView tvViewAnswer) {
        // @NonNull on the parameters is a lint hint only; a null argument is stored as is and
        // fails at first use.
        this.rootView = rootView;
        this.choiceRecyclerView = choiceRecyclerView;
        this.chronometer = chronometer;
        this.ivCorrect = ivCorrect;
        this.ivNotCorrect = ivNotCorrect;
        this.llChoiceLayout = llChoiceLayout;
        this.llHowDidYouDo = llHowDidYouDo;
        this.nestedScrollView = nestedScrollView;
        this.progressBar = progressBar;
        this.richAnswer = richAnswer;
        this.richTitleContainer = richTitleContainer;
        this.solutionLayout = solutionLayout;
        this.tvDifficulty = tvDifficulty;
        this.tvSectionName = tvSectionName;
        this.tvTopicName = tvTopicName;
        this.tvTotalCount = tvTotalCount;
        this.tvTranslate = tvTranslate;
        this.tvViewAnswer = tvViewAnswer;
    }

    /**
     * Covariant return: callers get the NestedScrollView type directly instead of the View the
     * interface declares.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}
