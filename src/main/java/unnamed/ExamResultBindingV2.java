/*
 * Wraps the view tree of activity_exam_result: inflate builds the tree and hands it to bind, which
 * finds eight required descendants by id and throws, naming the id, when any is absent. After that
 * the binding only holds references to those views, and the layout's root itself must be a
 * LinearLayout.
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
 * Views of activity_exam_result as ExamResultActivityV2 names them (the same layout that
 * ActivityExamResultBinding binds for ExamResultActivity).
 */
public final class ExamResultBindingV2 implements ViewBinding {
    /**
     * The inflated root, returned by getRoot; rootLayout is a separate lookup by R.id.layoutRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView primaryButton;

    @NonNull
    public final TextView secondaryButton;

    @NonNull
    public final LinearLayout resultList;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ExamResultProgressView overallProgress;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView accuracyTitle;

    @NonNull
    public final TextView translateToggle;

    private ExamResultBindingV2(@NonNull LinearLayout rootView, @NonNull TextView primaryButton,
            @NonNull TextView secondaryButton, @NonNull LinearLayout resultList,
            @NonNull LinearLayout rootLayout, @NonNull ExamResultProgressView overallProgress,
            @NonNull TextView timeText, @NonNull TextView accuracyTitle,
            @NonNull TextView translateToggle) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.resultList = resultList;
        this.rootLayout = rootLayout;
        this.overallProgress = overallProgress;
        this.timeText = timeText;
        this.accuracyTitle = accuracyTitle;
        this.translateToggle = translateToggle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExamResultBindingV2 inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no container's layout params are applied and the new root is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExamResultBindingV2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so bind receives the new root rather than parent.
        // Attaching happens afterwards, and with attachToParent true a null parent makes addView
        // throw.
        View root = inflater.inflate(R.layout.activity_exam_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExamResultBindingV2 bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so after a break it still names the view that was
        // not found. The lookups stop at the first miss: with btnPrimary present and btnSecondary
        // absent, the message names btnSecondary and the other six are never searched.
        int id;
        missingId: {
            id = R.id.btnPrimary;
            TextView primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.btnSecondary;
            TextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            id = R.id.layoutKnowledgePoints;
            LinearLayout resultList = ViewBindings.findChildViewById(rootView, id);
            if (resultList == null) {
                break missingId;
            }
            id = R.id.layoutRoot;
            LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.progressAccuracy;
            ExamResultProgressView overallProgress = ViewBindings.findChildViewById(rootView, id);
            if (overallProgress == null) {
                break missingId;
            }
            id = R.id.tvTimeSpent;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }
            id = R.id.tvTopicAccuracyTitle;
            TextView accuracyTitle = ViewBindings.findChildViewById(rootView, id);
            if (accuracyTitle == null) {
                break missingId;
            }
            id = R.id.tvTranslate;
            TextView translateToggle = ViewBindings.findChildViewById(rootView, id);
            if (translateToggle == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here, after all eight lookups have succeeded.
            return new ExamResultBindingV2((LinearLayout) rootView, primaryButton, secondaryButton,
                    resultList, rootLayout, overallProgress, timeText, accuracyTitle,
                    translateToggle);
        }
        // Reached only through a break. getResourceName turns the int id into its
        // package:type/entry name, so the message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
