/*
 * Builds and holds the exam result screen's views. inflate turns activity_exam_result into a view
 * tree and hands its root to bind, which finds eight child views by id in a fixed order and throws
 * on the first one absent; only bind reaches the private constructor, so an instance always has
 * all eight.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.renvenia.tac.R;
import com.renvenia.tac.ui.exam.view.ExamResultProgressView;

/**
 * Views of activity_exam_result, shown by ExamResultActivity.
 */
public final class ActivityExamResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnPrimary;

    @NonNull
    public final TextView btnSecondary;

    @NonNull
    public final LinearLayout layoutKnowledgePoints;

    @NonNull
    public final LinearLayout layoutRoot;

    @NonNull
    public final ExamResultProgressView progressAccuracy;

    @NonNull
    public final TextView tvTimeSpent;

    @NonNull
    public final TextView tvTopicAccuracyTitle;

    @NonNull
    public final TextView tvTranslate;

    /**
     * Private; bind calls it only after all eight lookups have returned a view.
     */
    private ActivityExamResultBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPrimary,
            @NonNull TextView btnSecondary, @NonNull LinearLayout layoutKnowledgePoints,
            @NonNull LinearLayout layoutRoot, @NonNull ExamResultProgressView progressAccuracy,
            @NonNull TextView tvTimeSpent, @NonNull TextView tvTopicAccuracyTitle,
            @NonNull TextView tvTranslate) {
        this.rootView = rootView;
        this.btnPrimary = btnPrimary;
        this.btnSecondary = btnSecondary;
        this.layoutKnowledgePoints = layoutKnowledgePoints;
        this.layoutRoot = layoutRoot;
        this.progressAccuracy = progressAccuracy;
        this.tvTimeSpent = tvTimeSpent;
        this.tvTopicAccuracyTitle = tvTopicAccuracyTitle;
        this.tvTranslate = tvTranslate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is neither attached nor given layout parameters from a
     * container.
     */
    @NonNull
    public static ActivityExamResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExamResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the call returns the inflated root itself rather than
        // the parent; the parent, if given, only supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_exam_result, parent, false);
        // Attaching by hand needs a non-null parent; with attachToParent true and a null parent,
        // addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExamResultBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so after an early break it names the first
        // view that was not found.
        int id;
        missingId: {
            id = R.id.btnPrimary;
            TextView btnPrimary = ViewBindings.findChildViewById(rootView, id);
            if (btnPrimary == null) {
                break missingId;
            }
            id = R.id.btnSecondary;
            TextView btnSecondary = ViewBindings.findChildViewById(rootView, id);
            if (btnSecondary == null) {
                break missingId;
            }
            id = R.id.layoutKnowledgePoints;
            LinearLayout layoutKnowledgePoints = ViewBindings.findChildViewById(rootView, id);
            if (layoutKnowledgePoints == null) {
                break missingId;
            }
            id = R.id.layoutRoot;
            // layoutRoot is found among rootView's children, so it is a separate LinearLayout
            // inside the tree, never the root that getRoot returns.
            LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
            if (layoutRoot == null) {
                break missingId;
            }
            id = R.id.progressAccuracy;
            // Each lookup is typed by the variable it is assigned to, so a view with this id but
            // of another class fails with ClassCastException rather than the not-found message.
            ExamResultProgressView progressAccuracy = ViewBindings.findChildViewById(rootView, id);
            if (progressAccuracy == null) {
                break missingId;
            }
            id = R.id.tvTimeSpent;
            TextView tvTimeSpent = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeSpent == null) {
                break missingId;
            }
            id = R.id.tvTopicAccuracyTitle;
            TextView tvTopicAccuracyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTopicAccuracyTitle == null) {
                break missingId;
            }
            id = R.id.tvTranslate;
            TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
            if (tvTranslate == null) {
                break missingId;
            }
            // The root must be a LinearLayout; any other root type throws ClassCastException here
            // after all the lookups have passed.
            return new ActivityExamResultBinding((LinearLayout) rootView, btnPrimary, btnSecondary,
                    layoutKnowledgePoints, layoutRoot, progressAccuracy, tvTimeSpent,
                    tvTopicAccuracyTitle, tvTranslate);
        }
        // Reached only by a break; the full resource name of the absent id goes into the
        // NullPointerException message, so a layout without, say, tvTranslate fails at bind time
        // and the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
