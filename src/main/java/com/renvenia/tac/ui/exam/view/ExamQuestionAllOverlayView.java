/*
 * Provides a full-screen overlay that lists question numbers in a five-column grid and has a
 * submit button. The constructor inflates the layout and looks up three required views. It throws
 * with the first missing view ID, otherwise it builds the binding and the grid adapter and starts
 * hidden. show fades binding.secondary in and slides binding.primary down from above its resting
 * place; hide reverses the slide and finishes through an end action, or hides at once. update
 * pushes the current index, the submitted state and either the completion set or the result sets
 * into the adapter.
 */
package com.renvenia.tac.ui.exam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.R;

import org.jetbrains.annotations.NotNull;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import unnamed.AppCommonUtils;
import unnamed.ExamFansRepository;
import unnamed.GeneralUtils;
import unnamed.HideEndAction;
import unnamed.InsetHeightListener;
import unnamed.MultiRoleHolder;
import unnamed.NumberGridAdapter;
import unnamed.OverlayClickListener;
import unnamed.OverlayShowTask;

public final class ExamQuestionAllOverlayView extends FrameLayout {

    /**
     * hide and show cast binding.primary and binding.secondary to LinearLayout; update and
     * getSubmitButton read binding.quaternary as the submit button.
     */
    public final MultiRoleHolder binding;
    public final NumberGridAdapter questionAdapter;
    public Function1 onQuestionClick;
    public Function0<Unit> onSubmitClick;
    public static final int DEFAULT_INDEX = 0;

    public ExamQuestionAllOverlayView(@NonNull Context context) {
        this(context, null);
    }

    public ExamQuestionAllOverlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflated without attaching and then added explicitly, so rootView is the layout's own
        // root rather than this frame.
        View rootView = LayoutInflater.from(context).inflate(R.layout.popup_exam_question_all, this, false);
        addView(rootView);

        // i tracks the ID currently being looked up, so the failure message names the first view
        // that was not found.
        int i = R.id.panel_content;
        LinearLayout panelAction = (LinearLayout) GeneralUtils.findChildViewById(R.id.panel_content, rootView);
        if (panelAction != null) {
            LinearLayout root = (LinearLayout) rootView;
            i = R.id.rv_question_all;
            RecyclerView rvQuestionAll = (RecyclerView) GeneralUtils.findChildViewById(R.id.rv_question_all, rootView);
            if (rvQuestionAll != null) {
                i = R.id.tv_submit;
                TextView tvSubmit = (TextView) GeneralUtils.findChildViewById(R.id.tv_submit, rootView);
                if (tvSubmit != null) {
                    // The layout root is passed twice; the cast assumes it is a LinearLayout.
                    binding = new MultiRoleHolder(root, panelAction, root, tvSubmit, (byte) 0, false);
                    questionAdapter = new NumberGridAdapter();
                    
                    // Starts hidden; being clickable and focusable, the frame consumes touches so
                    // they do not reach views beneath it.
                    setVisibility(View.GONE);
                    setClickable(true);
                    setFocusable(true);

                    // With five columns, question 12 (index 11) sits in the third row, second
                    // column.
                    rvQuestionAll.setLayoutManager(new GridLayoutManager(context, 5));
                    rvQuestionAll.setAdapter(questionAdapter);

                    questionAdapter.listener = new ExamFansRepository((byte) 4, this);

                    AppCommonUtils.setScaleClickListener(tvSubmit, 0.96f, new OverlayClickListener(this, (byte) 0));

                    panelAction.setOnClickListener(new OverlayClickListener((byte) 2));
                    return;
                }
            }
        }
        
        // Reached only when a lookup returned null; the resource name of i makes the message
        // readable.
        InsetHeightListener.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        // throwNullPointer 总会抛出异常，此处仅为满足编译
        throw null;
    }

    public final void hide(boolean animate) {
        // Hiding an overlay that is not visible does nothing.
        if (getVisibility() != View.VISIBLE) return;
        
        LinearLayout panel = (LinearLayout) binding.primary;
        LinearLayout overlay = (LinearLayout) binding.secondary;
        
        // Running animations are cancelled first so that a show still in progress cannot fight the
        // hide.
        panel.animate().cancel();
        overlay.animate().cancel();
        
        // Without animation, translation and alpha are reset so the next show starts from a clean
        // state.
        if (!animate) {
            panel.setTranslationY(0f);
            overlay.setAlpha(1f);
            setVisibility(View.GONE);
            return;
        }

        // A panel that has not been laid out has height 0 and cannot slide by its height, so it is
        // hidden immediately.
        int h = panel.getHeight();
        if (h <= 0) {
            panel.setTranslationY(0f);
            overlay.setAlpha(1f);
            setVisibility(View.GONE);
            return;
        }
        
        overlay.setAlpha(1f);
        // Slides up by its full height; a 600px panel ends at -600 after 240ms, and then the end
        // action receives this view, the overlay and the panel.
        panel.animate()
                .translationY(-h)
                .setDuration(240)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(new HideEndAction(this, overlay, panel, (byte) 0))
                .start();
    }

    public final void show() {
        LinearLayout panel = (LinearLayout) binding.primary;
        LinearLayout overlay = (LinearLayout) binding.secondary;
        
        // The overlay fades in from fully transparent over 240ms; show itself does not change this
        // view's visibility.
        overlay.animate().cancel();
        overlay.setAlpha(0f);
        overlay.animate().alpha(1f).setDuration(240).setInterpolator(new DecelerateInterpolator()).start();

        int h = panel.getHeight();
        // Before the first layout the height is 0, so the slide is retried from a posted task once
        // the panel has been measured.
        if (h <= 0) {
            panel.post(new OverlayShowTask(this, (byte) 2));
        } else {
            // Starts one panel height above its resting place and slides to 0 over 280ms.
            panel.setTranslationY(-h);
            panel.animate()
                    .translationY(0f)
                    .setDuration(280)
                    .setInterpolator(new DecelerateInterpolator(1.2f))
                    .start();
        }
    }

    public final void update(int currentIndex, @NotNull Set<Integer> completedIndices, boolean isSubmitted, @NotNull Set<Integer> correctIndices, @NotNull Set<Integer> wrongIndices) {
        TextView tvSubmit = (TextView) binding.quaternary;
        // The submit button disappears once the answers are submitted.
        tvSubmit.setVisibility(isSubmitted ? View.GONE : View.VISIBLE);
        
        questionAdapter.showResult = isSubmitted;
        questionAdapter.notifyDataSetChanged();
        
        // Both the old and the new index are notified, so the old highlight is cleared and the new
        // one drawn.
        int previousIndex = questionAdapter.answerIndex;
        questionAdapter.answerIndex = currentIndex;
        questionAdapter.notifyItemChanged(previousIndex);
        questionAdapter.notifyItemChanged(questionAdapter.answerIndex);
        
        // After submission the result sets are cleared and then refilled through markResult;
        // before submission choiceSet mirrors completedIndices instead.
        if (isSubmitted) {
            questionAdapter.rightSet.clear();
            questionAdapter.wrongSet.clear();
            questionAdapter.notifyDataSetChanged();
            
            for (int index : correctIndices) {
                questionAdapter.markResult(index, true);
            }
            
            for (int index : wrongIndices) {
                questionAdapter.markResult(index, false);
            }
        } else {
            Set<Integer> choiceSet = questionAdapter.choiceSet;
            choiceSet.clear();
            choiceSet.addAll(completedIndices);
            questionAdapter.notifyDataSetChanged();
        }
    }

    public final Function1<Integer, Unit> getOnQuestionClick() {
        return onQuestionClick;
    }

    public final Function0<Unit> getOnSubmitClick() {
        return onSubmitClick;
    }

    @NotNull
    public final View getSubmitButton() {
        TextView tvSubmit = (TextView) binding.quaternary;
        return tvSubmit;
    }

    @Override
    public final void onDetachedFromWindow() {
        // Hiding without animation on detach cancels running animations and resets translation and
        // alpha, so nothing keeps running on a detached view.
        hide(false);
        super.onDetachedFromWindow();
    }

    public final void setOnQuestionClick(Function1<? super Integer, Unit> function1) {
        this.onQuestionClick = function1;
    }

    public final void setOnSubmitClick(Function0<Unit> function0) {
        this.onSubmitClick = function0;
    }
}
