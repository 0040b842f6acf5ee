/*
 * Builds a vertical column of lettered answer buttons, one per Choice, and marks the button whose
 * label matches the stored answer. setChoiceOption reads selectedLabel and highlightCorrect while
 * it rebuilds, so callers set the answer and the correct flag first; later changes show only after
 * the next rebuild. Each button gets an OptionClickListener that holds its choice, its view, this
 * layout, the position of the first correct choice and the button's own position.
 */
package com.renvenia.tac.widget.rich;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.study.Choice;

import java.util.List;

import unnamed.AppCommonUtils;
import unnamed.CollectionUtils;
import unnamed.CommonUtils;
import unnamed.OnRichItemClickListener;
import unnamed.OptionClickListener;

public final class RichChoiceOnlyOptionLayout extends LinearLayout {

    /**
     * Raw list whose elements are cast to Choice; null leaves the layout with no buttons.
     */
    public List choices;
    /**
     * Stored with a trailing dot, e.g. "B.", so it compares directly with optionLabel text.
     */
    public String selectedLabel;
    public boolean highlightCorrect;
    public OnRichItemClickListener itemClickListener;
    public static final int DEFAULT_INDEX = 0;

    public RichChoiceOnlyOptionLayout(Context context) {
        this(context, null);
    }

    public RichChoiceOnlyOptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Indexes 0 to 25 map to a letter plus a dot: 0 gives "A." and 2 gives "C.". Any other index
     * falls back to the one-based number, so 26 gives "27." and -1 gives "0.".
     */
    public static String optionLabel(int index) {
        if (index >= 0 && index < 26) {
            return (char) ('A' + index) + ".";
        }
        return (index + 1) + ".";
    }

    public final void setChoiceOption(List<Choice> choices) {
        this.choices = choices;
        // Drops the previous buttons so that repeated calls replace the column rather than
        // stacking onto it.
        removeAllViews();
        // Position of the correct choice, -1 if there is none
        int correctIndex = -1;
        if (this.choices != null) {
            // Only the first correct choice counts because of the break; with none, correctIndex
            // stays -1.
            int index = 0;
            for (Object obj : this.choices) {
                if (((Choice) obj).is_correct()) {
                    correctIndex = index;
                    break;
                }
                index++;
            }
        }
        if (this.choices != null) {
            int i = 0;
            for (Object obj : this.choices) {
                // The next position is computed up front, and i is advanced only at the end of the
                // body.
                int i2 = i + 1;
                if (i < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
                final Choice choice = (Choice) obj;
                TextView tv = new TextView(getContext());
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 16sp.
                tv.setTextSize(2, 16f);
                tv.setTextColor(getContext().getResources().getColor(R.color.color_1d2129, null));
                Typeface boldTypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
                tv.setTypeface(boldTypeface);
                // Width -1 is MATCH_PARENT, so each button spans the layout.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, (int) CommonUtils.applyDimensionOffset(46f, 0.5f, 1));
                lp.topMargin = (int) CommonUtils.applyDimensionOffset(20f, 0.5f, 1);
                List<Choice> list = this.choices;
                if (list != null) {
                    // Each button gets a top margin, and only the last one also gets a bottom
                    // margin, so the column ends with the same gap it starts with.
                    if (i == list.size() - 1) {
                        lp.bottomMargin = (int) CommonUtils.applyDimensionOffset(20f, 0.5f, 1);
                    }
                }
                tv.setLayoutParams(lp);
                // 17 is Gravity.CENTER, the combination of horizontal and vertical centering.
                tv.setGravity(17);
                // The label comes from choice.getOrder(), not from the list position i, so a
                // choice with order 1 reads "B." wherever it sits in the list.
                tv.setText(optionLabel(choice.getOrder()));
                // A null selectedLabel never matches, because optionLabel never returns null, so
                // every button gets the plain background. A match gets one of two drawables,
                // chosen by highlightCorrect.
                if (TextUtils.equals(this.selectedLabel, optionLabel(choice.getOrder()))) {
                    if (this.highlightCorrect) {
                        Resources r = getContext().getResources();
                        tv.setBackground(r.getDrawable(R.drawable.shape_rectangle_e4efeb_bg_00673e_stroke_12dp, null));
                    } else {
                        Resources r = getContext().getResources();
                        tv.setBackground(r.getDrawable(R.drawable.shape_rectangle_faece9_bg_ce4126_stroke_12dp, null));
                    }
                } else {
                    Resources r = getContext().getResources();
                    tv.setBackground(r.getDrawable(R.drawable.shape_rectangle_f6f8fa_bg_12dp, null));
                }
                AppCommonUtils.setScaleClickListener(tv, 0.98f, new OptionClickListener(choice, tv, this, correctIndex, i));
                addView(tv);
                i = i2;
            }
        }
    }

    public final void setOnRichItemClickListener(final OnRichItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** The stored answer letter, e.g. "B": the button labelled "B." is marked on the next setChoiceOption. */
    public final String getUserAnswer() {
        // Strips every dot, so "B." becomes "B".
        return this.selectedLabel == null ? null : this.selectedLabel.replace(".", "");
    }

    public final void setUserAnswer(String answer) {
        // Appends the dot that setChoiceOption's comparison expects: "B" becomes "B.", and null
        // clears the mark.
        this.selectedLabel = answer == null ? null : answer + ".";
    }

    /** Whether the marked button shows the correct (true) or the wrong (false) state. */
    public final boolean isCorrect() {
        return this.highlightCorrect;
    }

    public final void setCorrect(boolean correct) {
        this.highlightCorrect = correct;
    }
}
