/*
 * Holds eighteen views of one inflated layout: the constructor stores each one in a final field,
 * and getRoot hands back the root LinearLayout. No view is looked up here, so whatever builds the
 * binding must pass views already found, in constructor order, and the fields cannot be reassigned
 * afterwards.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.renvenia.base_library.widget.loadinglayout.LoadingLayout;
import com.renvenia.base_library.widget.noscroll.NoScrollRecyclerView;
import com.renvenia.tac.widget.rich.RichChoiceOnlyOptionLayout;
import com.renvenia.tac.widget.rich.TacRichContainer;

/**
 * Views of activity_mistake_detail_v2, built by QuestionDetailV2Activity.
 */
public final class QuestionDetailBinding implements ViewBinding {
    /**
     * Private, so getRoot is the only way to reach the root.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCorrect;

    @NonNull
    public final ImageView ivNotCorrect;

    @NonNull
    public final ImageView ivStart;

    @NonNull
    public final RichChoiceOnlyOptionLayout llChoiceLayout;

    @NonNull
    public final LinearLayout llHowDidYouDo;

    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final NoScrollRecyclerView recyclerView;

    /**
     * richAnswer and richTitleContainer share a type, so only their constructor positions tell
     * them apart.
     */
    @NonNull
    public final TacRichContainer richAnswer;

    @NonNull
    public final TacRichContainer richTitleContainer;

    @NonNull
    public final LinearLayout solutionLayout;

    @NonNull
    public final TextView tvModuleName;

    @NonNull
    public final TextView tvSectionName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTopicName;

    @NonNull
    public final TextView tvViewAnswer;

    /**
     * Four ImageViews, two TacRichContainers and five TextViews each sit beside same-typed
     * parameters, so swapping two of them still compiles and silently binds a field to the wrong
     * view; keep the argument order matching the field list.
     */
    public QuestionDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivCorrect, @NonNull ImageView ivNotCorrect,
            @NonNull ImageView ivStart, @NonNull RichChoiceOnlyOptionLayout llChoiceLayout,
            @NonNull LinearLayout llHowDidYouDo, @NonNull LoadingLayout loadingLayout,
            @NonNull NestedScrollView nestedScrollView, @NonNull NoScrollRecyclerView recyclerView,
            @NonNull TacRichContainer richAnswer, @NonNull TacRichContainer richTitleContainer,
            @NonNull LinearLayout solutionLayout, @NonNull TextView tvModuleName,
            @NonNull TextView tvSectionName, @NonNull TextView tvTime,
            @NonNull TextView tvTopicName, @NonNull TextView tvViewAnswer) {
        // The @NonNull marks are not checked at runtime; a null argument is stored as it is.
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivCorrect = ivCorrect;
        this.ivNotCorrect = ivNotCorrect;
        this.ivStart = ivStart;
        this.llChoiceLayout = llChoiceLayout;
        this.llHowDidYouDo = llHowDidYouDo;
        this.loadingLayout = loadingLayout;
        this.nestedScrollView = nestedScrollView;
        this.recyclerView = recyclerView;
        this.richAnswer = richAnswer;
        this.richTitleContainer = richTitleContainer;
        this.solutionLayout = solutionLayout;
        this.tvModuleName = tvModuleName;
        this.tvSectionName = tvSectionName;
        this.tvTime = tvTime;
        this.tvTopicName = tvTopicName;
        this.tvViewAnswer = tvViewAnswer;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers get the root's own type
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
