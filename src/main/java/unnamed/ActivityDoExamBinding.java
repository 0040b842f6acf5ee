/*
 * Builds and holds the exam screen's views. inflate turns the activity_do_exam layout into a view
 * tree and passes its root to bind, which looks up thirteen child views by id in a fixed order,
 * stops at the first one absent and throws, and otherwise hands them all to the private
 * constructor. Because only bind calls that constructor, every instance has all thirteen views
 * present.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator;
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout;
import com.renvenia.tac.R;
import com.renvenia.tac.ui.exam.view.ExamQuestionAllOverlayView;

/**
 * Views of activity_do_exam, the exam screen shared by the DoExamImpl activities.
 */
public final class ActivityDoExamBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ExamQuestionAllOverlayView answerPanel;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView exitButton;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final TextView nextButton;

    @NonNull
    public final TextView prevButton;

    @NonNull
    public final TextView submitButton;

    @NonNull
    public final TextView timerText;

    @NonNull
    public final TextView title;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so the only route to an instance is bind, which calls this only after every lookup
     * has succeeded.
     */
    private ActivityDoExamBinding(@NonNull LinearLayout rootView,
            @NonNull ExamQuestionAllOverlayView answerPanel, @NonNull ImageView backButton,
            @NonNull TextView countText, @NonNull TextView exitButton, @NonNull TextView hintView,
            @NonNull LoadingLayout loadingLayout, @NonNull MagicIndicator magicIndicator,
            @NonNull TextView nextButton, @NonNull TextView prevButton,
            @NonNull TextView submitButton, @NonNull TextView timerText, @NonNull TextView title,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.answerPanel = answerPanel;
        this.backButton = backButton;
        this.countText = countText;
        this.exitButton = exitButton;
        this.hintView = hintView;
        this.loadingLayout = loadingLayout;
        this.magicIndicator = magicIndicator;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.submitButton = submitButton;
        this.timerText = timerText;
        this.title = title;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is left detached and gets no layout parameters from a
     * container.
     */
    @NonNull
    public static ActivityDoExamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDoExamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, because with true the inflater
        // returns the parent rather than the new root, and bind would then search the wrong tree;
        // the parent still supplies layout parameters for the root.
        View root = inflater.inflate(R.layout.activity_do_exam, parent, false);
        // When attachToParent is true the parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDoExamBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when the block is left early it still holds the id that
        // was not found, and the code after the block uses it to name that view.
        int id;
        // Labeled block: any break jumps past the return to the throw below; only a run with every
        // view found reaches the return inside.
        missingId: {
            id = R.id.answerPanel;
            // findChildViewById searches rootView's children rather than rootView itself. The
            // lookups run in a fixed order, so if both answerPanel and backButton were absent, the
            // error would name answerPanel.
            ExamQuestionAllOverlayView answerPanel = ViewBindings.findChildViewById(rootView, id);
            if (answerPanel == null) {
                break missingId;
            }
            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }
            id = R.id.exitButton;
            TextView exitButton = ViewBindings.findChildViewById(rootView, id);
            if (exitButton == null) {
                break missingId;
            }
            id = R.id.hintView;
            TextView hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }
            id = R.id.loadingLayout;
            LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            id = R.id.magicIndicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }
            id = R.id.nextButton;
            TextView nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            id = R.id.prevButton;
            TextView prevButton = ViewBindings.findChildViewById(rootView, id);
            if (prevButton == null) {
                break missingId;
            }
            id = R.id.submitButton;
            TextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.timerText;
            TextView timerText = ViewBindings.findChildViewById(rootView, id);
            if (timerText == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here, even after all thirteen lookups have passed.
            return new ActivityDoExamBinding((LinearLayout) rootView, answerPanel, backButton,
                    countText, exitButton, hintView, loadingLayout, magicIndicator, nextButton,
                    prevButton, submitButton, timerText, title, viewPager);
        }
        // getResourceName gives the full resource name, including package, type and entry, so the
        // message names exactly which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers need no try block; an inflated layout without a
        // required view fails here at bind time rather than later, when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
