/*
 * Numbered square in a question index strip: a FrameLayout wrapping one centred 36dp TextView
 * whose text colour and background reflect the question's state. The selected, answered,
 * browseMode and answerResult fields together decide the look in applyState. Each setter stores
 * its field and then reapplies the look with the current selection. As a TextStyleCallback it
 * follows page selection through onSelected and onDeselected and reports the TextView's bounds as
 * its content area. The scroll-progress callbacks do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.tac.R;

public final class QuestionNumberView extends FrameLayout implements TextStyleCallback {
    public boolean answered;
    public AnswerState answerResult;
    public boolean browseMode;
    public final TextView numberView;
    public boolean selected;

    public QuestionNumberView(Context context) {
        super(context, null);
        // Starts with no result, so browse mode shows the default background until setAnswerResult
        // is called.
        this.answerResult = AnswerState.NONE;
        int padding = UIUtil.dip2px(context, 8.0f);
        setPadding(padding, padding, padding, padding);
        TextView textView = new TextView(context);
        // Gravity 17 is CENTER, so the 36dp square sits in the middle, inside the 8dp padding on
        // each side.
        textView.setLayoutParams(new FrameLayout.LayoutParams(UIUtil.dip2px(context, 36.0f), UIUtil.dip2px(context, 36.0f), 17));
        textView.setGravity(17);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size follows the user's font scale.
        textView.setTextSize(2, 18.0f);
        textView.setTextColor(context.getColor(R.color.color_1d2129));
        textView.setBackgroundResource(R.drawable.shape_rectangle_answer_small_default);
        this.numberView = textView;
        addView(textView);
    }

    @Override // unnamed.TextStyleCallback
    public final void onSelected(int position) {
        applyState(true);
    }

    /**
     * Left empty: the square changes only when selection completes, not during swipe progress.
     */
    @Override // unnamed.TextStyleCallback
    public final void onLeave(float positionOffset) {
    }

    @Override // unnamed.TextStyleCallback
    public final void onDeselected(int position) {
        applyState(false);
    }

    @Override // unnamed.TextStyleCallback
    public final void onEnter(float positionOffset) {
    }

    /**
     * The argument is stored as the new selection, so callers that refresh other state pass
     * this.selected. Selection wins in both modes and gives white text on the answer background.
     * Otherwise browse mode picks the background from answerResult (correct, wrong, or default for
     * anything else), and answer mode picks it from answered. For example, browseMode true, not
     * selected and WRONG gives the false background.
     */
    public final void applyState(boolean updateSelected) {
        this.selected = updateSelected;
        int numberTextColor = getContext().getColor(R.color.color_1d2129);
        if (this.browseMode) {
            if (updateSelected) {
                // -1 is 0xFFFFFFFF, opaque white.
                this.numberView.setTextColor(-1);
                this.numberView.setBackgroundResource(R.drawable.shape_rectangle_answer_small_answer);
            } else if (this.answerResult == AnswerState.CORRECT) {
                this.numberView.setTextColor(numberTextColor);
                this.numberView.setBackgroundResource(R.drawable.shape_rectangle_answer_small_right);
            } else if (this.answerResult == AnswerState.WRONG) {
                this.numberView.setTextColor(numberTextColor);
                this.numberView.setBackgroundResource(R.drawable.shape_rectangle_answer_small_false);
            } else {
                this.numberView.setTextColor(numberTextColor);
                this.numberView.setBackgroundResource(R.drawable.shape_rectangle_answer_small_default);
            }
        } else if (updateSelected) {
            this.numberView.setTextColor(-1);
            this.numberView.setBackgroundResource(R.drawable.shape_rectangle_answer_small_answer);
        } else if (this.answered) {
            this.numberView.setTextColor(numberTextColor);
            this.numberView.setBackgroundResource(R.drawable.shape_rectangle_answer_small_choice);
        } else {
            this.numberView.setTextColor(numberTextColor);
            this.numberView.setBackgroundResource(R.drawable.shape_rectangle_answer_small_default);
        }
    }

    public final AnswerState getAnswerResult() {
        return this.answerResult;
    }

    /**
     * These bounds come from the child TextView, so they are in this view's coordinates and sit
     * inside the padding.
     */
    @Override // unnamed.TextStyleCallback
    public int getContentBottom() {
        return this.numberView.getBottom();
    }

    @Override // unnamed.TextStyleCallback
    public int getContentLeft() {
        return this.numberView.getLeft();
    }

    @Override // unnamed.TextStyleCallback
    public int getContentRight() {
        return this.numberView.getRight();
    }

    @Override // unnamed.TextStyleCallback
    public int getContentTop() {
        return this.numberView.getTop();
    }

    /**
     * When the parent is a LinearLayout, forces vertical centring (gravity 16 is CENTER_VERTICAL);
     * layout params of other parent types are left alone.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        LinearLayout.LayoutParams linearLayoutParams = null;
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
        }
        if (linearLayoutParams != null) {
            linearLayoutParams.gravity = 16;
        }
    }

    public final void setAnswerResult(AnswerState answerResult) {
        this.answerResult = answerResult;
        applyState(this.selected);
    }

    public final void setAnswered(boolean answered) {
        this.answered = answered;
        applyState(this.selected);
    }

    public final void setBrowseMode(boolean browseMode) {
        this.browseMode = browseMode;
        applyState(this.selected);
    }

    public final void setQuestionNumber(int number) {
        this.numberView.setText(String.valueOf(number));
    }
}
