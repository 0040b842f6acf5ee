/*
 * Keeps typed references to the answer-question screen's root LinearLayout and its nine child
 * views: five ImageViews, a loading layout and three TextViews. Nothing here looks views up; the
 * caller finds them and passes them to the public constructor, and getRoot returns the stored
 * root.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvenia.base_library.widget.loadinglayout.LoadingLayout;

/**
 * Views of activity_student_answer_question, built by AnswerQuestionActivity.
 */
public final class ActivityAnswerQuestionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAnswerGif;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivLast;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final ImageView ivStart;

    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final TextView tvDone;

    @NonNull
    public final TextView tvFeedback;

    @NonNull
    public final TextView tvModuleName;

    /**
     * Argument order matters: the five ImageViews share one type, so swapping ivBack, ivLast,
     * ivNext or ivStart still compiles but attaches a click handler or image to the wrong view.
     * The NonNull marks are annotations only, and the body rejects nothing.
     */
    public ActivityAnswerQuestionBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivAnswerGif, @NonNull ImageView ivBack, @NonNull ImageView ivLast,
            @NonNull ImageView ivNext, @NonNull ImageView ivStart,
            @NonNull LoadingLayout loadingLayout, @NonNull TextView tvDone,
            @NonNull TextView tvFeedback, @NonNull TextView tvModuleName) {
        this.rootView = rootView;
        this.ivAnswerGif = ivAnswerGif;
        this.ivBack = ivBack;
        this.ivLast = ivLast;
        this.ivNext = ivNext;
        this.ivStart = ivStart;
        this.loadingLayout = loadingLayout;
        this.tvDone = tvDone;
        this.tvFeedback = tvFeedback;
        this.tvModuleName = tvModuleName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
